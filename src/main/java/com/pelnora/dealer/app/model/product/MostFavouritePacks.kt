/*
 * Holds a response made of category items, status code and description, title, and a cursor
 * string.
 */
package com.pelnora.dealer.app.model.product

data class MostFavouritePacks(
    val Items: List<MostFavouritePacksItem>,
    val status_code: String,
    val status_desc: String,
    val title: String,
    val NextCursor: String
)
