package com.google.sdk_bmik

/**
 * No-op String consumer.
 */
val NoOpStringConsumer4: (String) -> Unit = { _ -> /* no-op */ }
