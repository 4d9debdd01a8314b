/*
 * Holds a product-list response: status, count, products and untyped config.
 */
package com.pelnora.dealer.app.model.product

data class GetProductsV2(
    val status_code: String,
    val status_desc: String,
    val count: Int,
    val products: List<GetProductsV2Products>,
    val config: Any?
)
