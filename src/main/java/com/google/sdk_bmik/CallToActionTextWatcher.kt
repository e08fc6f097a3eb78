package com.google.sdk_bmik

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.meltato.android.sdk.widgets.IkmWidgetAdLayout

/**
 * Copies the text the renderer puts on the hidden stand-in button to the layout's own
 * call-to-action view, when that view shows text.
 */
internal class CallToActionTextWatcher(private val layout: IkmWidgetAdLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        (layout.callToActionView as? TextView)?.text = s?.toString()
    }
}
