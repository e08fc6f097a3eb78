package com.meltato.android.sdk.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.sdk_bmik.NativeAdUiBinder
import com.meltato.android.sdk.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Screen opened from a notification: shows its title, text and image, and its action opens the
 * screen the notification names.
 */
class IkmASideC : AppCompatActivity() {

    private val targetClass = Ref.ObjectRef<Class<*>?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ikm_activity_a_side)
        lifecycleScope.launch { NativeAdUiBinder(this@IkmASideC, targetClass).bind() }
        findViewById<TextView>(R.id.ikAsTvAction).setOnClickListener {
            targetClass.element?.let { startActivity(Intent(this, it)) }
            finish()
        }
    }
}
