/*
 * Fills a screen's icon, title, description, image and action button from data loaded for the
 * activity, and chooses the class held in targetClassRef. Lookups run on Dispatchers.Default. The
 * view updates run after each withContext returns, on the caller's dispatcher, which must
 * therefore be the main thread as Android requires.
 */
package com.google.sdk_bmik

import android.widget.ImageView
import android.widget.TextView
import com.meltato.android.sdk.R
import com.meltato.android.sdk.activity.IkmASideC
import com.meltato.android.sdk.core.SDKDataHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NativeAdUiBinder(
    private val activity: IkmASideC,
    private val targetClassRef: Ref.ObjectRef<Class<*>?>
) {
    suspend fun bind() {
        // A result that is not a HashMap becomes null, and that null is what every resolver below
        // receives.
        val adData = withContext(Dispatchers.Default) { IntentMapLoader(activity).load() as? HashMap<String, String> }
        val iconDrawable = withContext(Dispatchers.Default) { AppIconLoader(activity) }
        // Glide errors, such as a missing icon view, are caught so binding continues.
        runCatching {
            Glide.with(activity).load(iconDrawable)
                .circleCrop()
                .into(activity.findViewById<ImageView>(R.id.icon))
        }
        val targetScreen = runCatching { activity.intent?.getStringExtra(SDKDataHolder.FFun.targetClassKey()) }.getOrNull()
        // Class.forName throws on an empty or unknown name, and the catch leaves the ref
        // unchanged. A ref that is still null then takes the fallback class.
        runCatching {
            targetClassRef.element = Class.forName(targetScreen ?: "")
        }
        if (targetClassRef.element == null) {
            targetClassRef.element = TargetClassFallback.defaultClass
        }
        // Each text view is optional, and its value is only computed when the view exists.
        activity.findViewById<TextView?>(R.id.ikAsTitle)?.let {
            val title = withContext(Dispatchers.Default) { ResolveTitle(adData).execute() }
            it.text = title.orEmpty()
        }

        activity.findViewById<TextView?>(R.id.ikAsDescription)?.let {
            val description = withContext(Dispatchers.Default) { ConfigValueResolver(adData).resolveConfigValue() }
            it.text = description.orEmpty()
        }
        val imageView = activity.findViewById<ImageView>(R.id.ikAsImage)
        val imageUrl = withContext(Dispatchers.Default) { ImageUrlResolver(adData).resolve() }
        // A null or blank URL shows the bundled default image; any other URL loads with corners
        // rounded by the ads_margin_gone dimension.
        if (imageUrl.orEmpty().isBlank()) {
            runCatching {
                Glide.with(activity).load(R.drawable.img_ikm_nf_default).into(imageView)
            }
        } else {
            runCatching {
                Glide.with(activity).load(imageUrl)
                    .transform(RoundedCorners(activity.resources.getDimensionPixelSize(R.dimen.ads_margin_gone)))
                    .into(imageView)
            }
        }
        activity.findViewById<TextView?>(R.id.ikAsTvAction)?.let {
            val actionText = withContext(Dispatchers.Default) { CacheValueLookup(adData).lookup() }
            val resolved = actionText.orEmpty()
            // For example, a null or whitespace-only value shows "Open".
            it.text = if (resolved.isBlank()) "Open" else resolved
        }
    }
}
