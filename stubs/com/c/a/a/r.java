// Stand-in for Crashlytics Answers PurchaseEvent: attributes set through its field c.
package com.c.a.a;

public class r extends AnswersEvent {
    public r() {
        super("purchase");
    }
}
