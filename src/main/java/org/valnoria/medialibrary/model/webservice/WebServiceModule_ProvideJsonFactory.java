/*
 * Exposes the Json instance made by WebServiceModule.provideJson as an injectable factory, tied to
 * the module passed in at creation.
 */
package org.valnoria.medialibrary.model.webservice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class WebServiceModule_ProvideJsonFactory implements Factory<Json> {
  private final WebServiceModule module;

  public WebServiceModule_ProvideJsonFactory(WebServiceModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    return provideJson(module);
  }

  public static WebServiceModule_ProvideJsonFactory create(WebServiceModule module) {
    return new WebServiceModule_ProvideJsonFactory(module);
  }

  public static Json provideJson(WebServiceModule instance) {
    // checkNotNullFromProvides throws if provideJson returns null, so callers never receive a null
    // Json.
    return Preconditions.checkNotNullFromProvides(instance.provideJson());
  }
}
