/*
 * Declares an empty QuizLeaderboardFragment class with no members or supertype.
 */
package com.pelnora.dealer.app.fragments.quiz.outlet

class QuizLeaderboardFragment
