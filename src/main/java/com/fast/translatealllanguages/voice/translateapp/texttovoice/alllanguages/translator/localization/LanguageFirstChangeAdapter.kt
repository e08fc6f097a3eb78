/*
 * Binds each LanguageModelClasss to a row and highlights every row whose code equals
 * selectedLanguageCode. A tap does not move the highlight; it only hands the language to the click
 * interface. The owner must then call updateSelector, which stores the new code and redraws every
 * row.
 */
package com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.localization

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fast.translatealllanguages.voice.translateapp.texttovoice.alllanguages.translator.databinding.LanguageSelectorAdapterBinding

/**
 * Grid of app languages: flag and name per row, the row whose code is the selected one
 * highlighted; a tap hands the row's name and code to languageItemClickInterface.
 */
class LanguageFirstChangeAdapter(
    private val mContext: Context,
    private val languageList: ArrayList<LanguageModelClasss>,
    private val languageItemClickInterface: LanguageItemClickInterface,
    private var selectedLanguageCode: String
) : RecyclerView.Adapter<LanguageFirstChangeAdapter.ViewHolder>() {

    class ViewHolder(val binding: LanguageSelectorAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LanguageSelectorAdapterBinding.inflate(LayoutInflater.from(mContext), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val languageModel = languageList[position]
        holder.binding.flagImageLanguage.setImageResource(languageModel.flagImage)
        holder.binding.languageNameShowText1.text = languageModel.languageName
        // Plain string equality on the code: if no row carries the stored code, no row is
        // highlighted.
        val selected = languageModel.languageCode == selectedLanguageCode
        holder.binding.viewSelectedLanguage.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        holder.binding.checkUserSelectorIcon1.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        // The listener captures the model bound at this position, so a recycled holder gets a new
        // listener on each bind.
        holder.binding.languageParent.setOnClickListener {
            languageItemClickInterface.langInterFace(languageModel.languageName, languageModel.languageCode)
        }
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    fun updateSelector(languageCode: String) {
        selectedLanguageCode = languageCode
        // A full rebind, because both the previously selected row and the newly selected row need
        // their indicators changed.
        notifyDataSetChanged()
    }
}
