/*
 * Room DAO over the ad-config tables. Six tables are read with LIMIT 1 as a single config row;
 * banner, rewarded, open-default and billing tables take whole lists, with banner and rewarded
 * keyed by screen and billing by order id. Every insert is declared with REPLACE, so a row whose
 * primary key already exists is overwritten rather than rejected. Each table has a matching delete
 * that empties it; clearing before inserting keeps a single-row read unambiguous.
 */
package com.meltato.android.sdk.model.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.google.sdk_bmik.SdkMarkerInterface
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.FullAdsDto
import com.meltato.android.sdk.model.dto.InterFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.model.dto.OtherAdsDto
import com.meltato.android.sdk.model.dto.RewardedAdsDetails
import com.meltato.android.sdk.model.dto.SdkMediationDto
import com.meltato.android.sdk.model.dto.UserBillingDetail

@Dao
interface CommonAdsDao : SdkMarkerInterface {
    /**
     * REPLACE only applies on a matching idAuto; a row given a new key is stored beside the old
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFullAds(dto: FullAdsDto)

    /**
     * LIMIT 1 with no ORDER BY leaves to SQLite which row returns when several exist; an empty
     * table gives null.
     */
    @Query("SELECT * FROM full_ads_dto LIMIT 1")
    fun getFullAds(): FullAdsDto?

    @Query("DELETE FROM full_ads_dto")
    fun deleteFullAds()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOpenAds(details: OpenAdsDetails)

    @Query("SELECT * FROM open_ads_dto LIMIT 1")
    fun getOpenAdsDetails(): OpenAdsDetails?

    @Query("DELETE FROM open_ads_dto")
    fun clearOpenAds()

    /**
     * The whole list goes in one call; each element replaces any row sharing its idAuto.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOpenAdsDefault(list: List<OpenAdsDefaultDetails>)

    /**
     * No LIMIT: returns every open-default row, as a list rather than null.
     */
    @Query("SELECT * FROM open_ads_default_dto")
    fun getOpenDefault(): List<OpenAdsDefaultDetails>

    @Query("DELETE FROM open_ads_default_dto")
    fun deleteOpenAdsDefault()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOtherAds(dto: OtherAdsDto)

    @Query("SELECT * FROM other_ads_dto LIMIT 1")
    fun getOtherAds(): OtherAdsDto?

    @Query("DELETE FROM other_ads_dto")
    fun deleteOtherAds()

    /**
     * banner_ads_dto is keyed by screenName, so two entries for the same screen leave only the one
     * written last.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBannerAds(list: List<BannerAdsDto>)

    /**
     * Exact, case-sensitive match on screenName, since the column uses SQLite's default collation;
     * null when that screen has no banner config.
     */
    @Query("SELECT * FROM banner_ads_dto WHERE screenName = :screen LIMIT 1")
    fun getBannerAds(screen: String): BannerAdsDto?

    @Query("SELECT * FROM banner_ads_dto")
    fun getAllBannerAds(): List<BannerAdsDto>

    @Query("DELETE FROM banner_ads_dto")
    fun deleteBannerAds()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBannerAd(dto: BannerFloorAdsDto)

    @Query("SELECT * FROM banner_floor_dto LIMIT 1")
    fun getBannerFloorAds(): BannerFloorAdsDto?

    @Query("DELETE FROM banner_floor_dto")
    fun deleteBannerFloorAds()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInterFloorAds(dto: InterFloorAdsDto)

    @Query("SELECT * FROM inter_floor_dto LIMIT 1")
    fun getInterFloorAdsDto(): InterFloorAdsDto?

    @Query("DELETE FROM inter_floor_dto")
    fun deleteInterFloorAds()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMediation(dto: SdkMediationDto)

    @Query("SELECT * FROM mediation_dto LIMIT 1")
    fun getMediationDto(): SdkMediationDto?

    @Query("DELETE FROM mediation_dto")
    fun deleteMediation()

    /**
     * rewarded_ads_dto is also keyed by screenName, so it holds at most one entry per screen.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRewardedAds(list: List<RewardedAdsDetails>)

    @Query("SELECT * FROM rewarded_ads_dto")
    fun getRewardedAds(): List<RewardedAdsDetails>

    @Query("DELETE FROM rewarded_ads_dto")
    fun deleteRewardedAds()

    /**
     * user_billing_ads_dto is keyed by orderId, so re-inserting an order overwrites its endDate
     * instead of adding a duplicate.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUserBilling(list: List<UserBillingDetail>)

    @Query("DELETE FROM user_billing_ads_dto")
    fun clearUserBilling()
}
