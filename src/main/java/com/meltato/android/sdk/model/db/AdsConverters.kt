/*
 * Room TypeConverters that store list and object columns as Gson JSON text and read them back. The
 * generic base takes the full list Type, because erasure hides T at runtime; each subclass passes
 * an anonymous TypeToken for its element type. Null passes through as null both ways, and each
 * call builds a new Gson.
 */
package com.meltato.android.sdk.model.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.BackUpAdsDto
import com.meltato.android.sdk.model.dto.FullAdsDetails
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import com.meltato.android.sdk.model.dto.SdkMediationDetail
import java.lang.reflect.Type

/** Stores a list column as its JSON text; null stays null. */
abstract class JsonListConverter<T>(private val type: Type) {
    @TypeConverter
    fun fromList(list: List<T>?): String? = list?.let { Gson().toJson(it) }

    /**
     * Unlike SDKDataHolder.getObject, malformed JSON is not caught here, so a bad stored value
     * makes Gson throw out of the read.
     */
    @TypeConverter
    fun toList(json: String?): List<T>? = json?.let { Gson().fromJson<List<T>>(it, type) }
}

/**
 * The anonymous TypeToken object captures List<AdsDetail>; a TypeToken<List<T>> written inside the
 * base class would lose the element type.
 */
class AdsDetailConverter : JsonListConverter<AdsDetail>(object : TypeToken<List<AdsDetail>>() {}.type)

class AdsFloorDetailConverter : JsonListConverter<AdsFloorDetail>(object : TypeToken<List<AdsFloorDetail>>() {}.type)

class FullAdsDetailsConverter : JsonListConverter<FullAdsDetails>(object : TypeToken<List<FullAdsDetails>>() {}.type)

class OpenAdsItemConverter : JsonListConverter<OpenAdsItemDetails>(object : TypeToken<List<OpenAdsItemDetails>>() {}.type)

class OtherAdConverter : JsonListConverter<String>(object : TypeToken<List<String>>() {}.type)

class BackUpAdsConverter {
    @TypeConverter
    fun fromList(dto: BackUpAdsDto?): String? = dto?.let { Gson().toJson(it) }

    @TypeConverter
    fun toDto(json: String?): BackUpAdsDto? = json?.let { Gson().fromJson(it, BackUpAdsDto::class.java) }
}

class MediationDetailConverter {
    @TypeConverter
    fun fromDto(dto: SdkMediationDetail?): String? = dto?.let { Gson().toJson(it) }

    @TypeConverter
    fun toDto(json: String?): SdkMediationDetail? = json?.let { Gson().fromJson(it, SdkMediationDetail::class.java) }
}
