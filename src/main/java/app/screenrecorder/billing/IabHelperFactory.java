package app.screenrecorder.billing;

import android.content.Context;

import com.a.a.a.a.c_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() makes a new billing processor; the module's activity gets its callbacks when it
 * implements the handler.
 */
public final class IabHelperFactory implements Factory<c_2> {
  /** The Play licence key of the app's listing goes here. */
  public static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

  private final BillingModule module;
  private final Provider<Context> contextProvider;

  private IabHelperFactory(BillingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public c_2 get() {
    // The activity becomes the handler only when it implements c_2.b_2; otherwise, including with
    // no activity, the processor gets null.
    c_2.b_2 handler = module.activity instanceof c_2.b_2 ? (c_2.b_2) module.activity : null;
    return new c_2(contextProvider.get(), LICENSE_KEY, handler);
  }

  public static Factory<c_2> create(BillingModule module, Provider<Context> contextProvider) {
    return new IabHelperFactory(module, contextProvider);
  }
}
