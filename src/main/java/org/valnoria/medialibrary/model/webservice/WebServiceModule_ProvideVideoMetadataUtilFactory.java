/*
 * Exposes the VideoMetadataUtil made by WebServiceModule.provideVideoMetadataUtil as an injectable
 * factory bound to one module instance.
 */
package org.valnoria.medialibrary.model.webservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.valnoria.medialibrary.model.webservice.util.VideoMetadataUtil;

public final class WebServiceModule_ProvideVideoMetadataUtilFactory implements Factory<VideoMetadataUtil> {
  private final WebServiceModule module;

  public WebServiceModule_ProvideVideoMetadataUtilFactory(WebServiceModule module) {
    this.module = module;
  }

  @Override
  public VideoMetadataUtil get() {
    return provideVideoMetadataUtil(module);
  }

  public static WebServiceModule_ProvideVideoMetadataUtilFactory create(WebServiceModule module) {
    return new WebServiceModule_ProvideVideoMetadataUtilFactory(module);
  }

  public static VideoMetadataUtil provideVideoMetadataUtil(WebServiceModule instance) {
    // The module method runs on every call, and a null result is rejected by
    // checkNotNullFromProvides instead of being passed on to callers.
    return Preconditions.checkNotNullFromProvides(instance.provideVideoMetadataUtil());
  }
}
