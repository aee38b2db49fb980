/*
 * An empty final class that holds no state and no behavior.
 */
package org.valnoria.medialibrary;

public final class App_ComponentTreeDeps {
}
