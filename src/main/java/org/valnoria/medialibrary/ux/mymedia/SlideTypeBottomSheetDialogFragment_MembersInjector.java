/*
 * Gives a SlideTypeBottomSheetDialogFragment its only injected dependency, InternalIntents. The
 * provider from the constructor or create is stored. injectMembers fetches one value from it on
 * each call and writes that value into the fragment through the static setter.
 */
package org.valnoria.medialibrary.ux.mymedia;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.valnoria.medialibrary.intent.InternalIntents;

/**
 * A {@link MembersInjector} implementation for {@link SlideTypeBottomSheetDialogFragment}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SlideTypeBottomSheetDialogFragment_MembersInjector implements MembersInjector<SlideTypeBottomSheetDialogFragment> {
  private final Provider<InternalIntents> internalIntentsProvider;

  public SlideTypeBottomSheetDialogFragment_MembersInjector(
      Provider<InternalIntents> internalIntentsProvider) {
    this.internalIntentsProvider = internalIntentsProvider;
  }

  public static MembersInjector<SlideTypeBottomSheetDialogFragment> create(
      Provider<InternalIntents> internalIntentsProvider) {
    return new SlideTypeBottomSheetDialogFragment_MembersInjector(internalIntentsProvider);
  }

  @Override
  public void injectMembers(SlideTypeBottomSheetDialogFragment instance) {
    injectInternalIntents(instance, internalIntentsProvider.get());
  }

  public static void injectInternalIntents(SlideTypeBottomSheetDialogFragment instance,
      InternalIntents internalIntents) {
    // This is a direct assignment with no null check, so the fragment's field must be non-private
    // and in this package. Calling the setter again overwrites the earlier value.
    instance.internalIntents = internalIntents;
  }
}
