// Stand-in for Crashlytics Answers PurchaseEvent: attributes set through its field c.
package com.crashlytics.android.answers;

public class PurchaseEvent extends AnswersEvent {
    public PurchaseEvent() {
        super("purchase");
    }
}
