package com.google.sdk_bmik

// Callback that ignores its argument.
internal object NoOpStringCallback : Function1<String, Unit> {
    override fun invoke(result: String) {}
}
