package com.google.sdk_bmik

class ListUserBillingContinuation(
    private val coreController: CoreController,
) {
    var result: Any? = null

    var labelBits = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit to mark this continuation as resumed
        this.labelBits = this.labelBits or Int.MIN_VALUE
        // The stored result is unused; getListUserBilling is called with no arguments.
        return this.coreController.getListUserBilling()
    }
}
