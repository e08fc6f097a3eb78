package com.google.sdk_bmik

import java.util.UUID

class GenerateUuidLambda {
    operator suspend fun invoke(): Result<Unit> {
        // Any failure is handed back inside the Result
        val result: Result<Unit> = runCatching {
            val instance = SdkAppManager ;
            // Each call applies a newly generated random UUID string.
            instance.sdkUuid = UUID.randomUUID().toString()
        };
        return result
    }
}
