/*
 * A shared String callback whose invoke ignores its argument and does nothing.
 */
package com.google.sdk_bmik

class IgnoreStringCallback2 : Function1<String, Unit> {
    override fun invoke(it: String) {}

    companion object {
        val instance = IgnoreStringCallback2()
    }
}
