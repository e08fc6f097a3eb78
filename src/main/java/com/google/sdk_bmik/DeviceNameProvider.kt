/*
 * Supplies the device name on demand, asking DeviceUtils again on each call.
 */
package com.google.sdk_bmik

object DeviceNameProvider : () -> String? {
    override fun invoke(): String? {
        return DeviceUtils.getDeviceName()
    }
}
