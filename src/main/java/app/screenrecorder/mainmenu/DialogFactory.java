/*
 * A Dagger factory for TextInputDialogs: each get() constructs a new instance. The component wraps
 * it in DoubleCheck, so one instance serves each component. checkNotNull enforces the non-null
 * @Provides contract.
 */
package app.screenrecorder.mainmenu;

import ab.screenrecorder.mainmenu.ui.dialogs.TextInputDialogs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DialogFactory implements Factory<TextInputDialogs> {
  private final MainMenuModule module;

  private DialogFactory(MainMenuModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TextInputDialogs get() {
    return Preconditions.checkNotNull(
        new TextInputDialogs(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TextInputDialogs> create(MainMenuModule module) {
    return new DialogFactory(module);
  }
}
