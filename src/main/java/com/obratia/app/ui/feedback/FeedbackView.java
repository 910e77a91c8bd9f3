/*
 * Callback the presenter calls once a feedback submission finishes.
 */
package com.obratia.app.ui.feedback;

public interface FeedbackView {
    void goToHome();
}
