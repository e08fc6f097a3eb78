/*
 * Named TypeToken subclasses, each fixing a concrete ArrayList element type so Gson can rebuild
 * remote-config JSON into lists of open, rewarded, billing or banner entries.
 */
package com.meltato.android.sdk.core

import com.google.gson.reflect.TypeToken
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import com.meltato.android.sdk.model.dto.RewardedAdsDetails
import com.meltato.android.sdk.model.dto.UserBillingDetail

/**
 * Gson reads the element type from this class's generic superclass, so the type argument must stay
 * concrete here and not become a type parameter.
 */
class `CoreController$onUpdateRemoteConfig$10$listOpenDefaultDto$1` : TypeToken<ArrayList<OpenAdsDefaultDetails>>()

class `CoreController$onUpdateRemoteConfig$11$listAdsRewarded$1` : TypeToken<ArrayList<RewardedAdsDetails>>()

class `CoreController$onUpdateRemoteConfig$12$listUser$1` : TypeToken<ArrayList<UserBillingDetail>>()

class `CoreController$onUpdateRemoteConfig$13$listAdsBanner$1` : TypeToken<ArrayList<BannerAdsDto>>()
