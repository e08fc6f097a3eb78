/*
 * Wraps a DAO of stored ad configurations in suspend functions whose database work runs on
 * Dispatchers.IO. Most operations are handed to small helper objects that receive this repository,
 * so they can use both the DAO and the timestamped cache fields kept here. InterFloorAdsFetcher
 * shows the pattern: it returns the cached value while it is recent, and otherwise queries the DAO
 * and restamps the cache. A few inserts accept List<Any> and filter it down to one DTO type before
 * writing.
 */
package com.google.sdk_bmik

import com.meltato.android.sdk.model.db.CommonAdsDao
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import com.meltato.android.sdk.model.dto.RewardedAdsDetails
import com.meltato.android.sdk.model.dto.UserBillingDetail
import com.meltato.android.sdk.model.dto.BannerFloorAdsDto
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.model.dto.FullAdsDetails
import com.meltato.android.sdk.model.dto.FullAdsDto
import com.meltato.android.sdk.model.dto.InterFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsDetails
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import com.meltato.android.sdk.model.dto.OpenAdsLoadedItem
import com.meltato.android.sdk.model.dto.OtherAdsDto
import com.meltato.android.sdk.model.dto.SdkMediationDto
import com.meltato.android.sdk.SDKBaseController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject
import kotlinx.coroutines.withContext

public class AdsRepository(
    public val commonFileDao: CommonAdsDao
) {
    /**
     * findFullAdsDetails reads this field without any database call, so it returns null until
     * other code assigns it.
     */
    public var fullAdsDto: FullAdsDto? = null
    /**
     * Each cache pair holds the time it was filled, in epoch milliseconds, and the value. The
     * start time of 0 makes a fresh cache look expired to an age check such as
     * InterFloorAdsFetcher's, so the first read goes to the DAO.
     */
    public var openAdsCache: Pair<Long, List<OpenAdsDetails>> = Pair(0L, emptyList())
    public var fullAdsCache: Pair<Long, FullAdsDto?> = Pair(0L, null)
    public var otherAdsCache: Pair<Long, OtherAdsDto?> = Pair(0L, null)
    /**
     * Unlike the single-pair caches, this keeps a separate timestamped banner entry for each
     * String key.
     */
    public val cacheMap: HashMap<String, Pair<Long, BannerAdsDto?>> = hashMapOf()
    public var bannerFloorCache: Pair<Long, BannerFloorAdsDto?> = Pair(0L, null)
    public var interFloorCache: Pair<Long, InterFloorAdsDto?> = Pair(0L, null)
    public var mediationCache: Pair<Long, SdkMediationDto?> = Pair(0L, null)
    public var openAdsDetailsCache: Pair<Long, OpenAdsDetails?> = Pair(0L, null)
    public var awsMaxConfigCache: Pair<Long, List<IKAwsMaxConfigResponse>?> = Pair(0L, null)
    public var bannerAdsCache: Pair<Long, List<BannerAdsDto>> = Pair(0L, emptyList())

    public companion object {
        // @Volatile makes a write to instance visible to every thread that reads it afterwards.
        @Volatile
        internal var instance: AdsRepository? = null
    }

    public suspend fun clearAdsTable() {
        // The helper object is passed straight to withContext as its block, so it runs on the IO
        // dispatcher like the lambda forms below; insertBannerFloorAds does the same.
        withContext(Dispatchers.IO, ClearAdsTableLambda(this@AdsRepository))

    }

    public suspend fun deleteAds() {
        withContext(Dispatchers.IO) { AdsDeleteCoroutine(this@AdsRepository).run() }

    }

    public suspend fun queryBannerAds() : List<BannerAdsDto> =
        withContext(Dispatchers.IO) { bannerAdsQuery(this@AdsRepository) }

    public suspend fun queryOpenAds() : List<OpenAdsItemDetails> =
        withContext(Dispatchers.IO) { OpenAdsQuery(this@AdsRepository).query().orEmpty() }

    public suspend fun getInterFloorAds() : InterFloorAdsDto? =
        withContext(Dispatchers.IO) { InterFloorAdsFetcher(this@AdsRepository).load() }

    public suspend fun getFullAds(): FullAdsDto? =
        withContext(Dispatchers.IO) { FullAdsCacheLoader(this@AdsRepository).load() }

    public suspend fun cacheOpenAds(): OpenAdsDetails? =
        withContext(Dispatchers.IO) { OpenAdsCacheCoroutine(this@AdsRepository).run() }

    public suspend fun getOtherAds(): OtherAdsDto? =
        withContext(Dispatchers.IO) { OtherAdsLoadCoroutine(this@AdsRepository).run() }

    /**
     * The whole list goes to ReplaceOpenAdsJob here, while insertArrayList and insertListJob below
     * both run InsertListJob on their list.
     */
    public suspend fun insertList(list: List<OpenAdsDetails>) {
        withContext(Dispatchers.IO) { ReplaceOpenAdsJob(this@AdsRepository, list).run() }

    }

    public suspend fun saveCache(list: List<BannerAdsDto>) {
        withContext(Dispatchers.IO) { SaveCacheCoroutine(this@AdsRepository, list)() }

    }

    public suspend fun insertArrayList(list: ArrayList<OpenAdsDetails>) {
        withContext(Dispatchers.IO) { InsertListJob(this@AdsRepository, list).run() }

    }

    public suspend fun insertListJob(list: ArrayList<OpenAdsDetails>) {
        withContext(Dispatchers.IO) { InsertListJob(this@AdsRepository, list).run() }

    }

    public suspend fun insertFullAds(ads: FullAdsDto) {
        withContext(Dispatchers.IO) { AdsInsertCoroutine(this@AdsRepository, ads).run() }

    }

    public suspend fun clearFullAds() {
        withContext(Dispatchers.IO) { DeleteAllJob(this@AdsRepository).run() }

    }

    public suspend fun saveOpenAdsDetails(openAds: OpenAdsDetails) {
        withContext(Dispatchers.IO) {
            SaveOpenAdsDetailsTask(this@AdsRepository, openAds).save()
        }

    }

    /**
     * Reads through getFullAds and returns the first detail whose screenName matches.
     * Returns null if there is no DTO, no details list, or no match.
     */
    public suspend fun loadFullAdsDetails(screenName: String): FullAdsDetails? {
        val fullAds = getFullAds()
        return fullAds?.fullAdsDetails?.find { it.screenName == screenName }

    }


    public suspend fun insertOtherAds(otherAds: OtherAdsDto) {
        withContext(Dispatchers.IO) { InsertOtherAdsDtoAction(this@AdsRepository, otherAds)() }

    }

    public suspend fun getBannerAds(adsPlacement: String): BannerAdsDto? =
        withContext(Dispatchers.IO) { BannerDtoCacheLoader(this@AdsRepository, adsPlacement).loadBannerDto() }

    /**
     * Unlike loadFullAdsDetails, this neither suspends nor touches the database. It searches only
     * the in-memory fullAdsDto and returns null when that is unset or has no matching screenName.
     */
    public fun findFullAdsDetails(screenName: String): FullAdsDetails? {
        return fullAdsDto?.fullAdsDetails?.firstOrNull { it.screenName == screenName }
    }

    /**
     * Goes straight to the DAO; none of the in-memory banner caches held here is cleared.
     */
    public suspend fun clearOldCache(): Unit = withContext(Dispatchers.IO) { commonFileDao.deleteBannerAds() }

    public suspend fun clearCache() {
        withContext(Dispatchers.IO) { ClearCacheCoroutine(this@AdsRepository)() }

    }

    public suspend fun insertBannerFloorAds(floorAds: BannerFloorAdsDto) {
        withContext(
            Dispatchers.IO,
            InsertBannerFloorAdsLambda(this@AdsRepository, floorAds)
        )

    }

    public suspend fun saveInterFloorAds(interFloorAdsDto: InterFloorAdsDto) {
        withContext(Dispatchers.IO) {
            SaveInterFloorAdsAction(this@AdsRepository,interFloorAdsDto).invoke()
        }

    }

    public suspend fun saveMediation(sdkMediationDto: SdkMediationDto) {
        withContext(Dispatchers.IO) {
            SaveMediationDtoAction(this@AdsRepository, sdkMediationDto).save()
        }

    }
    /** The first stored banner config marked as a collapsible banner. */
    public suspend fun getCollapseBannerBidAds(): BannerAdsDto? = queryBannerAds().firstOrNull { it.isCollapseBanner }

    /**
     * Returns all stored default open-ad rows, whereas getOpenAdsDefault below returns the single
     * value produced by LoadOpenAdsDefaultCoroutine.
     */
    public suspend fun getOpenAdsDefaultList(): List<OpenAdsDefaultDetails> = withContext(Dispatchers.IO) { commonFileDao.getOpenDefault() }

    public suspend fun getOpenAdsDefault(): OpenAdsDefaultDetails? =
        withContext(Dispatchers.IO) { LoadOpenAdsDefaultCoroutine(this@AdsRepository)() as OpenAdsDefaultDetails? }

    /**
     * filterIsInstance keeps only OpenAdsDefaultDetails elements and drops the rest without error.
     * The rewarded, user-billing and banner inserts below filter the same way for their own DTO
     * types.
     */
    public suspend fun insertOpenAdsDefault(list: List<Any>): Unit = withContext(Dispatchers.IO) { commonFileDao.insertOpenAdsDefault(list.filterIsInstance<OpenAdsDefaultDetails>()) }

    public suspend fun deleteOpenAdsDefault(): Unit = withContext(Dispatchers.IO) { commonFileDao.deleteOpenAdsDefault() }

    public suspend fun insertRewardedAds(list: List<Any>): Unit = withContext(Dispatchers.IO) { commonFileDao.insertRewardedAds(list.filterIsInstance<RewardedAdsDetails>()) }

    public suspend fun loadRewardedAdsList(): List<RewardedAdsDetails> = withContext(Dispatchers.IO) { commonFileDao.getRewardedAds() }

    /**
     * Stores the UserBillingDetail elements of the list through insertUserBilling.
     */
    public suspend fun insertUserIgnore(list: List<Any>): Unit = withContext(Dispatchers.IO) { commonFileDao.insertUserBilling(list.filterIsInstance<UserBillingDetail>()) }

    public suspend fun insertBannerAds(list: List<Any>): Unit = withContext(Dispatchers.IO) { commonFileDao.insertBannerAds(list.filterIsInstance<BannerAdsDto>()) }

    /**
     * deleteBannerFloorAds, deleteInterFloorAds and deleteMediation remove stored rows through the
     * DAO only. bannerFloorCache, interFloorCache and mediationCache keep their values and
     * timestamps.
     */
    public suspend fun deleteBannerFloorAds(): Unit = withContext(Dispatchers.IO) { commonFileDao.deleteBannerFloorAds() }

    public suspend fun deleteInterFloorAds(): Unit = withContext(Dispatchers.IO) { commonFileDao.deleteInterFloorAds() }

    public suspend fun deleteMediation(): Unit = withContext(Dispatchers.IO) { commonFileDao.deleteMediation() }

    // A config JSON (e.g. LoadDefaultConfig's bundled defaults) parsed into this cache by AdConfigLoader.
    public suspend fun loadRemoteConfig(configJson: JSONObject?): Unit =
        coroutineScope { AdConfigLoader(SDKBaseController.getInstance(), configJson).load(this) }
}
