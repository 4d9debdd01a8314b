package com.pelnora.dealer.app.rfgaemtns.quiz.outlet

/**
 * Declared with no body or supertype, so it cannot be used as a fragment.
 */
class QuizLeaderboardFragment
