/*
 * Room row in question_table for one survey question; templateId groups the questions of a
 * template, and option rows refer to it only by matching questionId text.
 */
package com.pelnora.dealer.app.provider

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "question_table")
data class Question(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val templateId: String,
    val code: String?,
    val questionId: String,
    val question: String?,
    val answerType: String?,
    val selectionType: String?,
    val enableOptionInput: String?,
    val unitType: String?,
    val mandatory: String?
)
