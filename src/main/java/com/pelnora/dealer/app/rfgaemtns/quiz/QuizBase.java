package com.pelnora.dealer.app.rfgaemtns.quiz;

/**
 * Abstract base for quiz classes; it declares no members.
 */
public abstract class QuizBase {
}
