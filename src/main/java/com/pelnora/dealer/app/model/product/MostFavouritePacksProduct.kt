/*
 * Holds one product's values as text: every field is a String except strikeout, which is an Int,
 * and shortdesc, the only field declared nullable.
 */
package com.pelnora.dealer.app.model.product

data class MostFavouritePacksProduct(
    val name: String,
    val amount: String,
    val discntamount: String,
    val discntamountnew: String,
    val recomprice: String,
    val dnmcode: String,
    val type: String,
    val subtype: String,
    val frpkg: String,
    val typeid: String,
    val issplpkg: String,
    val strikeout: Int,
    val detail_benefit: String,
    val disclaimer: String,
    val desc: String,
    val reload_amount: String,
    val shortdesc: String?,
    val external_price: String,
    val amountcry: String,
    val discntamountcry: String,
    val discntamountnewcry: String,
    val recompricecry: String
)
