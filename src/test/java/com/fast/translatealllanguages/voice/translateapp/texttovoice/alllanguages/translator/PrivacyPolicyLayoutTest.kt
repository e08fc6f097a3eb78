package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding.ActivityPrivacyPolicyShowBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyLayoutTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_TranslatorAsimBhaiJuly2023)

    @Test
    fun bindingInflatesTheShippedLayoutAndAttachesOnlyWhenAsked() {
        val parent = FrameLayout(context)
        val binding = ActivityPrivacyPolicyShowBinding.inflate(LayoutInflater.from(context), parent, true)
        assertSame(parent, binding.root.parent)
        assertEquals(context.getString(R.string.privacy_policy), binding.titlePrivacyPolicySHow.text.toString())
        assertSame(binding.privacyPolicyToolBar, binding.backPressPrivacyPolicy.parent)
        assertEquals(null, ActivityPrivacyPolicyShowBinding.inflate(LayoutInflater.from(context)).root.parent)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        val message = runCatching { ActivityPrivacyPolicyShowBinding.bind(FrameLayout(context)) }.exceptionOrNull()!!.message!!
        assertTrue(message, message.endsWith("id/backPressPrivacyPolicy"))
    }
}
