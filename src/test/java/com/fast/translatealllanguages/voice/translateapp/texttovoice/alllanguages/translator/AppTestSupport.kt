/*
 * Helpers shared by the app tests. One starts the launcher as the system would, one taps a
 * language row by its shown name, and one reads the saved language code. Each waits for the main
 * looper where it needs to.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization.LanguageFirstTimeShowActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The manifest's launcher, started as the system starts it. */
internal fun launcher(): LanguageFirstTimeShowActivity {
    val app = RuntimeEnvironment.getApplication()
    // The !! fails the test at once if the manifest declares no launcher activity.
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    // The class is fixed here, not read from the intent. The idle afterwards lets work posted
    // during setup finish.
    return Robolectric.buildActivity(LanguageFirstTimeShowActivity::class.java, launch).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }
}

/** Lays the language grid out and taps the row showing [name]. */
internal fun RecyclerView.clickRow(name: String) {
    // A fixed 1080 by 4000 layout binds enough rows. Only rows that are laid out are searched, and
    // a name among none of them ends in the AssertionError below.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    for (i in 0 until childCount) {
        val row = getChildAt(i)
        if (row.findViewById<TextView>(R.id.languageNameShowText1).text == name) {
            row.findViewById<View>(R.id.languageParent).performClick(); shadowOf(Looper.getMainLooper()).idle(); return
        }
    }
    throw AssertionError("no row $name")
}

/**
 * Null when no language code has been stored in that preferences file.
 */
internal fun savedLanguage() = RuntimeEnvironment.getApplication().getSharedPreferences("LanguageValue", Context.MODE_PRIVATE).getString("Language", null)
