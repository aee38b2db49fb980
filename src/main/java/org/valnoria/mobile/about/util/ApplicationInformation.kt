/*
 * Read-only holder of name, version name and code, build time and package name; java-Serializable.
 */
package org.valnoria.mobile.about.util

import java.io.Serializable

class ApplicationInformation(val name: String, val versionName: String, val versionCode: Int, val buildTime: String, val packageName: String) : Serializable
