/*
 * Gathers shared app helpers as top-level and Activity extension functions: a feedback and rate-us
 * bottom sheet, small SharedPreferences flag pairs, clipboard, share, email and browser intents, a
 * custom toast and a random word picker. The feedback sheet is the only part with shared state.
 * Its setup and button listeners write the file-level selectedFeedBack and countRatingUser, and
 * its submit listener reads them before calling setRateUsUserAlreadyValue, rateUsApp or
 * composeEmail. Ads in that sheet load only when userAlreadyIAPBuy returns true, which negates the
 * SDK purchase check in getIAPPurchaseValueAlreadyUser. copyText reports success through
 * showCustomToast.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.meltato.android.sdk.listener.CustomSDKAdsListenerAdapter
import com.meltato.android.sdk.model.dto.SdkIapPackageDto
import com.meltato.android.sdk.tracking.SDKTrackingController
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding.FeedbackDialogLayoutBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Random

var WORD_OF_THE_DAYS = ""
/**
 * This is shared by every feedback dialog. It stays null until a sheet opens in star mode or the
 * rating bar listener fires.
 */
private var countRatingUser: Float? = null
/**
 * Holds either "UseFul" or "No Much". It chooses the submit branch and becomes the first word of
 * the email body. Like countRatingUser it is shared across dialogs, and it is reset each time a
 * sheet opens.
 */
private var selectedFeedBack = "UseFul"
/**
 * The pool for getRandomWord. It holds 100 entries with repeats, so a word listed three times,
 * such as Elephant or Xylophone, is picked with chance 3/100 rather than 1/100.
 */
var wordOfDayList = arrayListOf(
    "Apple",
    "Banana",
    "Cat",
    "Dog",
    "Elephant",
    "Flower",
    "Guitar",
    "House",
    "Ice Cream",
    "Jaguar",
    "Kangaroo",
    "Lemon",
    "Monkey",
    "Notebook",
    "Orange",
    "Penguin",
    "Queen",
    "Rabbit",
    "Strawberry",
    "Tiger",
    "Umbrella",
    "Violin",
    "Watermelon",
    "Xylophone",
    "Yak",
    "Zebra",
    "Butterfly",
    "Dolphin",
    "Elephant",
    "Fox",
    "Giraffe",
    "Horse",
    "Iguana",
    "Jellyfish",
    "Koala",
    "Lion",
    "Mouse",
    "Narwhal",
    "Octopus",
    "Panda",
    "Quokka",
    "Rhino",
    "Snake",
    "Turtle",
    "Unicorn",
    "Vulture",
    "Whale",
    "X-ray Fish",
    "Yeti",
    "Zucchini",
    "Aeroplane",
    "Balloon",
    "Camera",
    "Desk",
    "Eggplant",
    "Fan",
    "Globe",
    "Hat",
    "Ink",
    "Jacket",
    "Kite",
    "Ladder",
    "Mango",
    "Notebook",
    "Olive",
    "Piano",
    "Quilt",
    "Robot",
    "Sunflower",
    "Tree",
    "Umbrella",
    "Violin",
    "Wheel",
    "Xylophone",
    "Yacht",
    "Zebra",
    "Anchor",
    "Basketball",
    "Clock",
    "Desk",
    "Elephant",
    "Frog",
    "Grapes",
    "Hammer",
    "Ice",
    "Jam",
    "Kite",
    "Lollipop",
    "Moon",
    "Nut",
    "Orange",
    "Pineapple",
    "Quill",
    "Rabbit",
    "Sun",
    "Table",
    "Unicorn",
    "Volleyball",
    "Watch",
    "Xylophone"
)
/**
 * Forwards the event and its key/value pairs to the SDK tracking controller. Any exception it
 * throws is caught and dropped, so tracking cannot crash the caller.
 */
fun Activity.sendTracking(eventName:String, vararg param: Pair<String, String>) {
    try {
        SDKTrackingController.trackingAllApp(this, eventName, *param)
    } catch (e: Exception) {

    }
}
fun Activity.sendTrackingFunction(eventName:String, vararg param: Pair<String, String>) {
  return
}
/**
 * This is true when there is no primary clip or the clip has zero items.
 */
fun isClipboardEmpty(context : Context): Boolean {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipboardItem: ClipData? = clipboardManager.primaryClip
    if (clipboardItem == null || clipboardItem.itemCount == 0) return true
    return false
}

/**
 * When feedbackLayoutShow is true, the sheet opens in "useful / not much" mode with a free-text
 * box. When it is false, the sheet opens in star-rating mode preset to five stars. Both modes
 * share the listeners below, and the mode buttons can switch between them while the sheet is open.
 */
fun Activity.feedbackDialogShow(feedbackLayoutShow : Boolean){
    val bindingFeedback = FeedbackDialogLayoutBinding.inflate(layoutInflater)
    val feedbackBottomSheetDialog = BottomSheetDialog(
        this, R.style.CustomBottomSheetDialogTheme
    )
    feedbackBottomSheetDialog.setContentView(bindingFeedback.root)
    sendTrackingFunction("screen_active", "action_type" to "dialog", "action_name" to "feedback_dialog")
    if (feedbackLayoutShow){
        // Not-much mode starts with "No Much" selected, so submitting needs text and goes to
        // email.
        selectedFeedBack = "No Much"
        bindingFeedback.textView6.text = resources.getString(R.string.is_the_translation_useful_for_you)
        bindingFeedback.notMuchButton.visibility = View.VISIBLE
        bindingFeedback.useFullButton.visibility = View.VISIBLE
        bindingFeedback.ratingBarClick.visibility = View.GONE
        bindingFeedback.submitFeedbackButton.text = resources.getString(R.string.submit)
        // The banner loads only while userAlreadyIAPBuy is true, that is, while neither SDK
        // product is reported as purchased; otherwise the ad view is hidden. A failed load also
        // hides it, so no empty slot remains.
        if (this@feedbackDialogShow.userAlreadyIAPBuy()) {
            bindingFeedback.adsView.loadAd(
                this,
                "feedback_banner",
                "feedback_banner",
                object : CustomSDKAdsListenerAdapter() {
                    override fun onAdsLoaded() {
                        super.onAdsLoaded()
                    }

                    override fun onAdsLoadFail() {
                        super.onAdsLoadFail()
                        bindingFeedback.adsView.visibility = View.GONE
                    }
                })
        } else {
            bindingFeedback.adsView.visibility = View.GONE
        }
    }else{
        selectedFeedBack = "UseFul"
        sendTrackingFunction("screen_active", "action_type" to "dialog", "action_name" to "rate_us_dialog")
        // This runs before the listener is attached below, so the preset is copied into
        // countRatingUser by hand.
        bindingFeedback.ratingBarClick.rating = 5f
        countRatingUser = 5f
        bindingFeedback.textView6.text = "How satisfied are you with our product?"
        bindingFeedback.notMuchButton.visibility = View.GONE
        bindingFeedback.useFullButton.visibility = View.GONE
        bindingFeedback.ratingBarClick.visibility = View.VISIBLE
        bindingFeedback.submitFeedbackButton.text = resources.getString(R.string.rate_us)
        // Follows the same banner rule as the other mode, under the rate-us placement name.
        if (this@feedbackDialogShow.userAlreadyIAPBuy()) {
            bindingFeedback.adsView.loadAd(
                this,
                "rate_us_banner",
                "rate_us_banner",
                object : CustomSDKAdsListenerAdapter() {
                    override fun onAdsLoaded() {
                        super.onAdsLoaded()
                    }

                    override fun onAdsLoadFail() {
                        super.onAdsLoadFail()
                        bindingFeedback.adsView.visibility = View.GONE
                    }
                })
        } else {
            bindingFeedback.adsView.visibility = View.GONE
        }
    }
    // Switches the open sheet into not-much mode and swaps both icons to mark that choice. The
    // rating bar is hidden, but countRatingUser keeps its last value.
    bindingFeedback.notMuchButton.setOnClickListener {
        sendTrackingFunction("screen_active", "action_type" to "dialog", "action_name" to "not_much_button")
        selectedFeedBack = "No Much"
        bindingFeedback.notMuchButton.setImageResource(R.drawable.not_much_selected_rate_us_icon)
        bindingFeedback.useFullButton.setImageResource(R.drawable.usefull_rate_us_icon)
        bindingFeedback.textView6.text = resources.getString(R.string.is_the_translation_useful_for_you)
        bindingFeedback.notMuchButton.visibility = View.VISIBLE
        bindingFeedback.useFullButton.visibility = View.VISIBLE
        bindingFeedback.ratingBarClick.visibility = View.GONE
        bindingFeedback.submitFeedbackButton.text = resources.getString(R.string.submit)
    }
    // Switches into star mode with the bar reset to five stars, so submit then follows the rating
    // branch.
    bindingFeedback.useFullButton.setOnClickListener {
        sendTrackingFunction("screen_active", "action_type" to "dialog", "action_name" to "useful_button")
        selectedFeedBack = "UseFul"
        bindingFeedback.ratingBarClick.rating = 5f
        bindingFeedback.notMuchButton.setImageResource(R.drawable.not_much_rate_us_icon)
        bindingFeedback.useFullButton.setImageResource(R.drawable.usefull_selected_rate_us_icon)
        bindingFeedback.textView6.text = "How satisfied are you with our product?"
        bindingFeedback.notMuchButton.visibility = View.GONE
        bindingFeedback.useFullButton.visibility = View.GONE
        bindingFeedback.ratingBarClick.visibility = View.VISIBLE
        bindingFeedback.submitFeedbackButton.text = resources.getString(R.string.rate_us)
    }
    // Keeps the shared countRatingUser in step with the bar. Submit reads this value, not the bar
    // itself.
    bindingFeedback.ratingBarClick.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
        countRatingUser = rating
    }
    bindingFeedback.submitFeedbackButton.setOnClickListener {
        sendTrackingFunction("screen_active", "action_type" to "dialog", "action_name" to "submit_button")
        // With "UseFul" and 4.5 stars, submit dismisses the sheet, stores the rate-us flag and
        // opens the store page. With 3 stars and the text " slow ", it emails "UseFul slow". With
        // 3 stars and blank text, only the toast shows. If countRatingUser is null, nothing
        // happens.
        if (selectedFeedBack == "UseFul") {
            val currentRating = countRatingUser
            if (currentRating != null) {
                if (currentRating >= 4f) {
                    // Each submit path that closes the sheet clears this flag, which was set to
                    // true when the sheet was shown.
                    ConstantBoolean.showFeedbackDialogOnceTime = false
                    feedbackBottomSheetDialog.dismiss()
                    setRateUsUserAlreadyValue(true)
                    rateUsApp()
                } else {
                    // Whitespace-only input counts as empty because of trim().
                    if (bindingFeedback.userEditFeedBackText.text.toString().trim().length > 0) {
                        ConstantBoolean.showFeedbackDialogOnceTime = false
                        feedbackBottomSheetDialog.dismiss()
                        composeEmail(selectedFeedBack+" "+bindingFeedback.userEditFeedBackText.text.toString().trim(), "feedback@mail.example")
                    } else {
                        Toast.makeText(this, "Please add your feedback.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            // For the not-much choice, text is required, and the email body is "No Much " followed
            // by the trimmed text.
            if (bindingFeedback.userEditFeedBackText.text.toString().trim().length > 0) {
                ConstantBoolean.showFeedbackDialogOnceTime = false
                feedbackBottomSheetDialog.dismiss()
                composeEmail(selectedFeedBack+" "+bindingFeedback.userEditFeedBackText.text.toString().trim(), "feedback@mail.example")
            } else {
                Toast.makeText(this, "Please add your feedback.", Toast.LENGTH_SHORT).show()
            }
        }
    }
    // When the activity is finishing, both the flag and the show are skipped.
    if (!isFinishing) {
        ConstantBoolean.showFeedbackDialogOnceTime = true
        feedbackBottomSheetDialog.show()
    }
}

/**
 * Each preference pair below uses its own file and key. apply() writes to disk asynchronously, but
 * a get right after a set in the same process already sees the new value in memory.
 */
fun Activity.setFeedbackOneTimeDialogShowValue(showOneTimeFeedback : Boolean) {
    val mPrefs =
        getSharedPreferences("FeedbackOneTimeDialogShowValue", Context.MODE_PRIVATE)
    val editor = mPrefs.edit()
    editor.putBoolean("FeedbackOneTimeDialogShow", showOneTimeFeedback)
    editor.apply()
}

fun Activity.getFeedbackOneTimeDialogShowValue(): Boolean {
    val mPrefs =
        getSharedPreferences("FeedbackOneTimeDialogShowValue", Context.MODE_PRIVATE)
    // Returns false until the setter has run once.
    return mPrefs.getBoolean("FeedbackOneTimeDialogShow", false)
}

fun Activity.setRateUsUserAlreadyValue(rateUsAlready : Boolean) {
    val mPrefs =
        getSharedPreferences("RateUsUserAlreadyValue", Context.MODE_PRIVATE)
    val editor = mPrefs.edit()
    editor.putBoolean("RateUsUserAlready", rateUsAlready)
    editor.apply()
}

fun Activity.getRateUsUserAlreadyValue(): Boolean {
    val mPrefs =
        getSharedPreferences("RateUsUserAlreadyValue", Context.MODE_PRIVATE)
    return mPrefs.getBoolean("RateUsUserAlready", false)
}

fun Activity.setSessionOpenLanguageShowUser(sessionCount: Int) {
    val mPrefs = getSharedPreferences("ShowLanguageSessionValue", Context.MODE_PRIVATE)
    val editor = mPrefs.edit()
    editor.putInt("ShowLanguageSession", sessionCount)
    editor.apply()
}

/**
 * Returns 1 when nothing is stored. getInt returns a primitive, so this nullable result is never
 * null.
 */
fun Activity.getSessionOpenLanguageShowUser(): Int? {
    val mPrefs = getSharedPreferences("ShowLanguageSessionValue", Context.MODE_PRIVATE)
    return mPrefs.getInt("ShowLanguageSession", 1)
}

/**
 * Returns the negation of the SDK purchase check: true when neither product is reported as bought.
 * The feedback sheet loads its banner only when this is true.
 */
fun Activity.userAlreadyIAPBuy(): Boolean {
    return !this.getIAPPurchaseValueAlreadyUser()
}

fun Context.setIAPPurchaseValueAlreadyUser(iapValueUser: Boolean) {
    val mPrefs1 = this.getSharedPreferences("IAPPurchaseValueAlreadyUserValue", Context.MODE_PRIVATE)
    val editor1 = mPrefs1.edit()
    editor1.putBoolean("IAPPurchaseValueAlreadyUser", iapValueUser)
    editor1.apply()
}

/**
 * Queries the SDK for the lifetime in-app product and the weekly subscription. The
 * non-short-circuit or evaluates both queries, and the result is true if either product is
 * reported as owned. The log lines query the SDK again rather than reusing these results.
 */
fun Context.getIAPPurchaseValueAlreadyUser(): Boolean {
    val countDOwn = IkmSdkUtils.isProductIAP(SdkIapPackageDto("lifetime_29_99","inapp")) or
            IkmSdkUtils.isProductIAP(SdkIapPackageDto("weekly_2_99","subscription"))
    Log.d("TAG", "onAdsShowFailTAG: inapp ${IkmSdkUtils.isProductIAP(SdkIapPackageDto("lifetime_29_99","inapp"))}")
    Log.d("TAG", "onAdsShowFailTAG: subscription ${IkmSdkUtils.isProductIAP(SdkIapPackageDto("weekly_2_99","subscription"))}")
    Log.d("TAG", "onAdsShowFailTAG: countDOwn $countDOwn")
    return countDOwn
}

fun Activity.setFirstLanguageShowUser(showOneTimeLanguage: Boolean) {
    val mPrefs = getSharedPreferences("FirstTimeSHowLanguageValue", Context.MODE_PRIVATE)
    val editor = mPrefs.edit()
    editor.putBoolean("FirstTimeSHowLanguage", showOneTimeLanguage)
    editor.apply()
}

fun Activity.getFirstLanguageShowUser(): Boolean {
    val mPrefs = getSharedPreferences("FirstTimeSHowLanguageValue", Context.MODE_PRIVATE)
    return mPrefs.getBoolean("FirstTimeSHowLanguage", false)
}

fun Activity.setFirstBoardingShowUser(showOneTimeBoarding: Boolean) {
    val mPrefs = getSharedPreferences("FirstTimeOnBoardingValue", Context.MODE_PRIVATE)
    val editor = mPrefs.edit()
    editor.putBoolean("FirstTimeOnBoarding", showOneTimeBoarding)
    editor.apply()
}

fun Activity.getFirstBoardingShowUser(): Boolean {
    val mPrefs = getSharedPreferences("FirstTimeOnBoardingValue", Context.MODE_PRIVATE)
    return mPrefs.getBoolean("FirstTimeOnBoarding", false)
}

fun Activity.setLanguageSelectedShowUser(showOneTimeBoarding: String) {
    val mPrefs = getSharedPreferences("LanguageSelectedShowUser1", Context.MODE_PRIVATE)
    val editor = mPrefs.edit()
    editor.putString("LanguageSelectedShow1", showOneTimeBoarding)
    editor.apply()
}

fun Activity.getLanguageSelectedShowUser(): String? {
    val mPrefs = getSharedPreferences("LanguageSelectedShowUser1", Context.MODE_PRIVATE)
    // Returns "English" when no language has been stored.
    return mPrefs.getString("LanguageSelectedShow1", "English")
}


/**
 * Puts the text on the clipboard as plain text, then shows the custom toast. "Copied successfully"
 * falls into the toast's default branch, so the undo label is hidden.
 */
fun Activity.copyText(copyTexted : String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clip = ClipData.newPlainText("label", copyTexted)
    if (clipboard != null && clip != null) {
        clipboard.setPrimaryClip(clip)
        showCustomToast(this, "Copied successfully")
    }
}

/**
 * The chooser offers any app that accepts text/plain. "Share Text" serves as both the subject and
 * the chooser title.
 */
fun Activity.shareText(shareText: String) {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    val shareBody = "Share Text"
    sendIntent.type = "text/plain"
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody)
    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
    startActivity(Intent.createChooser(sendIntent, shareBody))
}

fun Activity.hideKeyTheBoard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the window token of the focused view; currentFocus can be null when nothing has focus.
    imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
}


/**
 * Delete dismisses the dialog and calls back with true, and cancel does the same with false.
 * Closing the dialog any other way, such as with the back button, makes no callback, because no
 * cancel listener is set.
 */
fun Activity.clearAllConversationAndFavourite(titleShownText: String,callBack: (Boolean) -> Unit) {
    val alertDialog = AlertDialog.Builder(this)
    val mView = layoutInflater.inflate(R.layout.conversation_delete_dialog_layout, null)
    alertDialog.setView(mView)
    val titleShowForDeleteMessage = mView.findViewById<TextView>(R.id.titleShowForDeleteMessage)
    val cancelChatText = mView.findViewById<TextView>(R.id.cancelChatText)
    val deleteChatText = mView.findViewById<TextView>(R.id.deleteChatText)
    val createAndShow = alertDialog.create()
    // With a transparent window background, only the inflated layout's own drawing shows instead
    // of the default dialog frame.
    createAndShow.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    titleShowForDeleteMessage.text = titleShownText
    deleteChatText.setOnClickListener { createAndShow.dismiss()
        callBack.invoke(true)
    }
    cancelChatText.setOnClickListener { createAndShow.dismiss() 
        callBack.invoke(false)
    }
    createAndShow.show()
}


/**
 * Shares this package's Play Store page address with the app name as the subject. Any failure
 * while building or starting the chooser is caught and logged.
 */
fun Activity.shareApp() {
    try {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, applicationContext.getString(R.string.app_name))
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName"
        )
        startActivity(Intent.createChooser(shareIntent, "Choose One"))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * Opens this package's Play Store page through a VIEW intent. If no app handles it, the exception
 * is only logged.
 */
fun Activity.rateUsApp() {
    val rateUs = Intent(
        Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
    )
    try {
        startActivity(rateUs)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}



/**
 * If no activity handles the link directly, it retries through a chooser. An exception from that
 * second attempt is not caught here.
 */
fun Activity.moreApps(link: String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(link)), null))
    }
}



/**
 * In immersive sticky mode, a swipe shows the navigation bar briefly, then it hides again by
 * itself. These flags replace any other system UI flags on the decor view.
 */
fun Activity.hideNavigationBar() {
    val decorView = window.decorView
    val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    decorView.systemUiVisibility = uiOptions
}

/**
 * ACTION_SENDTO with a mailto URI limits handlers to email apps. The subject is always "FeedBack"
 * and contentText becomes the body. If no email app exists, the exception is only logged.
 */
fun Activity.composeEmail(contentText : String,email: String) {
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.putExtra(Intent.EXTRA_SUBJECT, "FeedBack")
    intent.putExtra(Intent.EXTRA_TEXT, contentText)
    intent.data = Uri.parse("mailto:$email")
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/**
 * Any exception from starting the viewer is caught and logged.
 */
fun Activity.visitPrivacyPolicy(urlOpenString: String){
    try {
        val PrivacyPolicy = Intent(Intent.ACTION_VIEW, Uri.parse(urlOpenString))
        startActivity(PrivacyPolicy)
    }catch(e :Exception) {
     e.printStackTrace()    
    }
}
/**
 * Inflates the custom toast layout and adjusts it by message. "No Result Found" hides the tick,
 * "Unsaved successfully" shows the undo label, and every other message hides the undo label. The
 * title is always set to the message itself.
 */
fun showCustomToast(context: Context, undoFavourite: String) {
    val inflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val layout = inflater.inflate(
        R.layout.custom_toast_show_layout, null
    )
    val toast = Toast(context)
    val textTitleToast = layout.findViewById<TextView>(R.id.textTitleToast)
    val textUndoToast = layout.findViewById<TextView>(R.id.textUndoToast)
    val imageTickToast = layout.findViewById<ImageView>(R.id.imageTickToast)

    when(undoFavourite) {
        "No Result Found" -> {
            imageTickToast.visibility = View.GONE
            textTitleToast.text = undoFavourite
        }
        "Remove to Favourite","Add to Favourite successfully" -> {
            textUndoToast.visibility = View.GONE
            textTitleToast.text = undoFavourite
        }
        "Unsaved successfully" -> {
            textUndoToast.visibility = View.VISIBLE
            textTitleToast.text = undoFavourite
        }
        else -> {
            textUndoToast.visibility = View.GONE
            textTitleToast.text = undoFavourite
        }
    }
    // Shows the toast at the bottom, raised by 200 pixels.
    toast.setGravity(Gravity.BOTTOM, 0, 200)
    toast.setDuration(Toast.LENGTH_SHORT)
    toast.setView(layout)
    toast.show()
}


/**
 * Picks a uniform index from 0 to size-1. An empty list would make nextInt throw
 * IllegalArgumentException.
 */
fun Activity.getRandomWord() : String {
    return wordOfDayList[Random().nextInt(wordOfDayList.size)].toString()
}
