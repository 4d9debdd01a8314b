/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package com.pelnora.dealer.app.fragments.quiz;

public abstract class QuizBase {
}
