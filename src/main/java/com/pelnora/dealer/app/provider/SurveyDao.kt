/*
 * Room queries for the survey tables: inserts per template, reads by template, question or option
 * id, in-place answer updates keyed by question and option id, and per-template deletes.
 */
package com.pelnora.dealer.app.provider

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SurveyDao {
    /**
     * REPLACE acts on the primary key only; rows built with the default id 0 get fresh ids, so
     * inserting the same template twice duplicates rows unless it is deleted first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllQuestions(questions: List<Question>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOptions(options: Option)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllOptions(options: List<Option>)


    @Query("SELECT * FROM question_table")
    fun getAllQuestions(): List<Question>


    @Query("SELECT * FROM question_table WHERE templateId = :templateId")
    fun getQuestionUsingTemplateId(templateId:String): List<Question>


    @Query("SELECT * FROM option_table")
    fun getAllOptions(): List<Option>


    @Query("SELECT * FROM option_table WHERE questionId = :questionId")
    fun getOptionsForQuestion(questionId: String): List<Option>


    /**
     * Filters on optionId alone; when several rows share it, the first row of the result is
     * returned.
     */
    @Query("SELECT * FROM option_table WHERE optionId = :optionId")
    fun getOptionWithQuestionIdANDOptionId(optionId: String): Option


    /**
     * Changes only the row matching both ids; sibling options keep their isSelected values.
     */
    @Query("UPDATE option_table SET isSelected = :isSelected WHERE questionId = :questionId AND optionId = :optionId")
    fun updateSelectedAnswer(questionId: String,optionId: String, isSelected: Int)

    /**
     * Matches the templateId column against the given templateId, so all options of that template
     * are removed.
     */
    @Query("Delete FROM option_table WHERE templateId = :templateId")
    fun deleteOptionsUsingTemplateId(templateId:String)

    @Query("Delete FROM question_table WHERE templateId = :templateId")
    fun deleteQuestionUsingTemplateId(templateId:String)


    @Query("UPDATE option_table SET inputAnswer = :inputAnswer WHERE questionId = :questionId AND optionId = :optionId")
    fun updateInputAnswer(questionId: String,optionId: String, inputAnswer:String)


    /**
     * Writes both columns in one statement, so they change together.
     */
    @Query("UPDATE option_table SET inputAnswer = :inputAnswer, selectedValue = :selectedValue WHERE questionId = :questionId AND optionId = :optionId")
    fun updateSelectedValueAndAnswer(
        questionId: String, optionId: String, selectedValue: String, inputAnswer: String
    )


}
