/*
 * Groups one category's products under that category's id and name.
 */
package com.pelnora.dealer.app.model.product

data class MostFavouritePacksItem(
    val CategoryId: Int,
    val CategoryName: String,
    val Products: List<MostFavouritePacksProduct>
)
