package com.google.sdk_bmik

import kotlin.jvm.internal.Ref

/**
 * Lớp bọc (Wrapper) cho AdsLoadCallback: chuyển tiếp kết quả tải tới callback gốc
 * tối đa một lần; lỗi chỉ được chuyển tiếp khi forwardFlag bật.
 */
class GuardedCallback(
    private val loadedFlag: Ref.BooleanRef,
    private val delegate: Ref.ObjectRef<AdsLoadCallback?>,
    private val forwardFlag: Ref.BooleanRef
) : AdsLoadCallback {
    override fun onSuccess() {
        loadedFlag.element = true
        delegate.element?.onSuccess()
        // Clearing the delegate turns later results into no-ops, so the wrapped callback hears at
        // most once.
        delegate.element = null
    }

    override fun onFinish(retry: Boolean) {
        loadedFlag.element = true
        // When forwardFlag is off, the failure is dropped and the delegate stays set, so a later
        // onSuccess still reaches it.
        if (forwardFlag.element) {
            delegate.element?.onFinish(retry)
            delegate.element = null
        }
    }
}
