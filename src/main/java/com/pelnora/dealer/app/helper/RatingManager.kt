/*
 * Asks Play Core's ReviewManager for an in-app review flow and, once that request succeeds,
 * launches the review dialog on the held activity. The two steps must run in that order, because
 * launchReviewFlow needs the ReviewInfo that the first request produces. Every outcome is only
 * logged through TraceUtils.logE, and nothing is returned or reported to the caller.
 */
package com.pelnora.dealer.app.helper

import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.pelnora.dealer.app.Pelnora
import com.pelnora.dealer.app.utils.TraceUtils

class RatingManager(private val activity: Pelnora) {

    /**
     * Created once per RatingManager, from the same activity that later hosts the review dialog.
     */
    private val reviewManager = ReviewManagerFactory.create(activity)
    fun showRatingDialog() {
        val request = reviewManager.requestReviewFlow()
        // This lambda's request hides the outer one and is the completed task, so its result and
        // its exception can be read here.
        request.addOnCompleteListener { request ->
            try {
                if (request.isSuccessful) {
                    TraceUtils.logE(
                        "inAppReview",
                        "requestReviewFlow: Success "
                    )
                    val reviewInfo = request.result
                    // The !! throws if the result is null, and the catch below logs that throw
                    // instead of letting it escape.
                    val flow = reviewManager.launchReviewFlow(activity, reviewInfo!!)
                    // This is a complete listener, not a success listener, so it logs Success
                    // whenever the launch task finishes in any way.
                    flow.addOnCompleteListener { task ->
                        TraceUtils.logE(
                            "inAppReview",
                            "launchReviewFlow: Success "
                        )
                    }.addOnFailureListener { e ->
                        TraceUtils.logE(
                            "inAppReview",
                            "launchReviewFlow: Failed "
                        )
                    }

                } else {
                    // If the task's exception is not a ReviewException, this cast throws, and that
                    // throw reaches the Exception catch below.
                    TraceUtils.logE(
                        "inAppReview",
                        "launchReviewFlow: Failed ${(request.exception as ReviewException).message}"
                    )
                }
            } catch (e: Exception) {
                TraceUtils.logE(
                    "inAppReview",
                    "requestReviewFlow Exception: $e"
                )
            }
        }.addOnFailureListener {
            // A failed request also reaches the complete listener above, so such a failure is
            // logged twice.
            TraceUtils.logE(
                "inAppReview",
                "requestReviewFlow Exception: $it"
            )

        }
    }


}
