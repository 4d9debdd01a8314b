/*
 * Room row in option_table for one answer choice, linked to its question and template by string
 * ids, with its selection and typed answer.
 */
package com.pelnora.dealer.app.provider

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "option_table")
data class Option(
    @PrimaryKey(autoGenerate = true)
    val id : Long = 0,
    val templateId: String,
    val questionId: String,
    val optionId: String,
    val optionText: String?,
    val isSelected: Int?,
    val selectedValue: String?,
    val optionType: String?,
    val inputAnswer:String? = null,
) {
}
