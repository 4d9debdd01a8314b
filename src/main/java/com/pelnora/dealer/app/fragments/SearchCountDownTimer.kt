/*
 * When the countdown ends, clears the category screen's paging state and both pack lists, then
 * requests most-favourite packs for the current searchName and logs a search event; the one-second
 * ticks do nothing.
 */
package com.pelnora.dealer.app.fragments

import android.os.CountDownTimer
import android.view.View
import com.pelnora.dealer.app.common.AppAnalytic
import com.pelnora.dealer.app.utils.TraceUtils

class SearchCountDownTimer(
    private val category: ShowGetAllProductsByCategory,
    private val sequence: CharSequence?,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        //not use
    }

    override fun onFinish() {
        if (12 != category.newFlow) category.rBinding.progressBarSearch.visibility = View.VISIBLE
        category.countDownTimer?.cancel()
        // Resets both page cursors to "0:0" and the next-page flags so the new search starts from
        // the first page instead of adding to the previous results.
        category.mostFavouritePageNo = "0:0"
        category.dataPacksPageNo = "0:0"
        category.checkNextMostFavourite = false
        category.checkNextDataPacks = false
        category.hasMostFavouriteData = false
        category.mostFavouritePacksAdapter?.clearData()
        category.dataPacksAdapter?.clearData()
        // A null sortBy or priceOrder is sent as an empty string.
        var sortBy = ""
        if (category.sortBy != null) {
            sortBy = category.sortBy!!
        }
        var priceOrder = ""
        if (category.priceOrder != null) {
            priceOrder = category.priceOrder!!
        }
        category.callMostFavouritePacks(1008, category.searchName, sortBy,priceOrder, category.mostFavouritePageNo)
        // The hot promo grouping list is filtered as well, but only when newFlow is 11 or 12.
        if (11 == category.newFlow || 12 == category.newFlow) category.hotPromoGroupingAdapter.searchItems(
            category.searchName
        )
        TraceUtils.logE(
            "", "etSearcgMsisdnESimHistory etSearcgMsisdnESimHistory " + sequence
        )
        val analytic: AppAnalytic = AppAnalytic.getInstance(category.pelnora)
        analytic.logEventSearch(category.pelnora, category.type, category.searchName)
    }
}
