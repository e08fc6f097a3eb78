/*
 * RecyclerView adapter that lists phrase rows from PhraseCategoryModel items; a row can expand to
 * show a result panel. All rows share one result string, so every row whose model has
 * resultLayoutShow set shows the same text. updatePhraseItemList must run before the adapter is
 * counted or bound, because both dereference the list with !!. resultShowItemPhrase only stores
 * the string, so the caller must trigger a rebind for it to show. Row taps, share, copy and speak
 * are handled here or passed to the two callback interfaces given to the constructor.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.R
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.models.PhraseCategoryModel
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.copyText
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.utilities.shareText

class PhraseItemShowAdapter(
    private var mContext: Activity,
    private var speakTextLiveChat: LiveChatsRecyclerViewAdapter.SpeakTextLiveChat,
    private var phraseCategoryItemClick: ItemPhraseCategoryClick
): RecyclerView.Adapter<PhraseItemShowAdapter.ViewHolder>() {
    /**
     * Shared by all rows. A null value falls through to the expanded branch in onBindViewHolder,
     * so the panel shows with no text.
     */
    private var phraseItemResult :String? = null
    /**
     * Does not call any notify method; the new value appears only on the next bind.
     */
    fun resultShowItemPhrase(resultString:String){
        phraseItemResult = resultString
    }

    /**
     * Stays null until updatePhraseItemList is called, and every later access uses !!.
     */
    private var phraseItemShowArrayList: ArrayList<PhraseCategoryModel>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(
            R.layout.phrase_item_show_adapter_layout,
            parent,
            false
        )
        return ViewHolder(v)
    }

    /**
     * Receives the bound row position and that row's phrase text when a row is tapped.
     */
    open interface ItemPhraseCategoryClick{
        fun itemPhraseCategoryClick(positionNumber:Int,itemString:String)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The model's flag decides per row whether the shared result is shown at all.
        if (phraseItemShowArrayList!![position].resultLayoutShow){
            // "0" and an empty string both mean there is no result: the spinner and the result
            // panel are hidden, and the result text is cleared.
            if (phraseItemResult == "0"){
                holder.loadingPhrase.visibility = View.GONE
                holder.arrowUpDownIcon.setImageResource(R.drawable.arrow_down_icon)
                holder.resultPhraseLayout.visibility = View.GONE
                holder.resultPhraseItem.text = ""
            }else if (phraseItemResult == ""){
                holder.loadingPhrase.visibility = View.GONE
                holder.arrowUpDownIcon.setImageResource(R.drawable.arrow_down_icon)
                holder.resultPhraseLayout.visibility = View.GONE
                holder.resultPhraseItem.text = ""
            }else{
                // Any other value, including null, expands the panel, flips the arrow up and hides
                // the spinner.
                holder.arrowUpDownIcon.setImageResource(R.drawable.arrow_up_icon)
                holder.resultPhraseLayout.visibility = View.VISIBLE
                holder.loadingPhrase.visibility = View.GONE
                holder.resultPhraseItem.text = phraseItemResult
            }

        }else{
            // Rows that are not flagged are always collapsed and cleared, so a recycled view does
            // not keep text from another row.
            holder.arrowUpDownIcon.setImageResource(R.drawable.arrow_down_icon)
            holder.resultPhraseLayout.visibility = View.GONE
            holder.resultPhraseItem.text = ""
        }

        holder.itemNameShow.text = phraseItemShowArrayList!![position].phraseItemString
        holder.itemPhraseClick.setOnClickListener {
            // The panel is hidden and cleared before the callback, so the row collapses at once
            // until a new result arrives and the row is rebound.
            holder.resultPhraseItem.text = ""
            holder.resultPhraseLayout.visibility = View.GONE
            phraseCategoryItemClick.itemPhraseCategoryClick(position,phraseItemShowArrayList!![position].phraseItemString)

        }
        holder.shareResultPhraseBtn.setOnClickListener {
            // Sharing, like copying below, acts only on non-empty result text; otherwise a short
            // "Empty Text" toast is shown.
            if (holder.resultPhraseItem.text.length>0){
                mContext.shareText(holder.resultPhraseItem.text.toString())
            }else{
                Toast.makeText(mContext, "Empty Text", Toast.LENGTH_SHORT).show()
            }

        }
        holder.copyResultPhraseText.setOnClickListener {
            if (holder.resultPhraseItem.text.length>0){
                mContext.copyText(holder.resultPhraseItem.text.toString())
            }else{
                Toast.makeText(mContext, "Empty Text", Toast.LENGTH_SHORT).show()
            }
           }
        holder.speakTextEnterUser.setOnClickListener {
            // Passes the row position, true, the trimmed result text and an empty string to the
            // shared speak callback.
            speakTextLiveChat.speakTextLiveChat(
                position, true,
              holder.resultPhraseItem.text.toString().trim(), ""
            )
        }
    }

    override fun getItemCount(): Int {
        return phraseItemShowArrayList!!.size
    }

    fun updatePhraseItemList(languageList: ArrayList<PhraseCategoryModel>?) {
        // Clears the internal copy, then replaces it with a new list. The caller's list is copied,
        // so changing it later does not change the rows. For example, passing three models gives a
        // count of three. A null argument throws at the !! below.
        phraseItemShowArrayList?.clear()
        this.phraseItemShowArrayList = ArrayList()
        phraseItemShowArrayList!!.addAll(languageList!!)
        notifyDataSetChanged()
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var shareResultPhraseBtn: AppCompatImageView = v.findViewById(R.id.shareResultPhraseBtn)
        var copyResultPhraseText: AppCompatImageView = v.findViewById(R.id.copyResultPhraseText)
        var itemNameShow: AppCompatTextView = v.findViewById(R.id.itemNameShow)
        var arrowUpDownIcon: AppCompatImageView = v.findViewById(R.id.arrowUpDownIcon)
        var loadingPhrase: ProgressBar = v.findViewById(R.id.loadingPhrase)
        var resultPhraseItem: AppCompatTextView = v.findViewById(R.id.resultPhraseItem)
        var itemPhraseClick: ConstraintLayout = v.findViewById(R.id.itemPhraseClick)
        var resultPhraseLayout: ConstraintLayout = v.findViewById(R.id.resultPhraseLayout)
        var speakTextEnterUser: AppCompatImageView = v.findViewById(R.id.speakTextEnterUser)
        var speakStopEnterUser: AppCompatImageView = v.findViewById(R.id.speakStopEnterUser)

    }

}
