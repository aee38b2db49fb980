/*
 * Supplies WebServiceModule instances through one shared factory object, held in a holder class;
 * each get call still builds a new module.
 */
package org.valnoria.medialibrary.model.webservice;

import dagger.internal.Factory;

public final class WebServiceModule_Factory implements Factory<WebServiceModule> {
  @Override
  public WebServiceModule get() {
    return newInstance();
  }

  public static WebServiceModule_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebServiceModule newInstance() {
    return new WebServiceModule();
  }

  private static final class InstanceHolder {
    private static final WebServiceModule_Factory INSTANCE = new WebServiceModule_Factory();
  }
}
