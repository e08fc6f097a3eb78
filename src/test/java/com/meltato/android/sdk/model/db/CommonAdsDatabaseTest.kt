package com.meltato.android.sdk.model.db

import android.app.Application
import com.meltato.android.sdk.model.dto.AdsFloorDetail
import com.meltato.android.sdk.model.dto.InterFloorAdsDto
import com.meltato.android.sdk.model.dto.OpenAdsDefaultDetails
import com.meltato.android.sdk.model.dto.OpenAdsItemDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonAdsDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    // The repository runs every DAO call on Dispatchers.IO; Room refuses them on the main thread.
    private fun <T> io(block: () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    @Test
    fun configRowIsStoredReadBackAndDeleted() {
        // AdsRepository gets its DAO from CommonAdsDatabase.getInstance(context).commonAdsDao().
        val dao = CommonAdsDatabase.getInstance(context).commonAdsDao()
        assertSame(dao, CommonAdsDatabase.getInstance(context).commonAdsDao())
        val config = InterFloorAdsDto(
            inters = listOf(AdsFloorDetail("unit-2", 2), AdsFloorDetail("unit-1", 1)), loadMode = "parallel", adsName = "admob"
        )
        io { dao.insertInterFloorAds(config) }
        val stored = io { dao.getInterFloorAdsDto() }!!
        assertEquals(config.copy(idAuto = 1), stored)

        io { dao.deleteInterFloorAds() }
        assertNull(io { dao.getInterFloorAdsDto() })
    }

    @Test
    fun openAdsDefaultRowKeepsItsOwnAndInheritedColumns() {
        val dao = CommonAdsDatabase.getInstance(context).commonAdsDao()
        val row = OpenAdsDefaultDetails("2026-12-15", "admob").apply {
            itemAds = listOf(OpenAdsItemDetails(true, "admob", "unit", "start"))
            firstAdsMode = "parallel"
        }
        io { dao.insertOpenAdsDefault(listOf(row)) }
        val stored = io { dao.getOpenDefault() }.single()
        assertEquals(listOf("2026-12-15", "admob", "parallel", null), listOf(stored.validDate, stored.adsName, stored.firstAdsMode, stored.inAppAdsMode))
        assertEquals(row.itemAds, stored.itemAds)
        io { dao.deleteOpenAdsDefault() }
        assertEquals(0, io { dao.getOpenDefault() }.size)
    }
}
