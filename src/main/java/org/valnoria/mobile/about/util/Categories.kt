/*
 * Copies a list of strings into an ArrayList that also implements java.io.Serializable.
 */
package org.valnoria.mobile.about.util

import java.io.Serializable

class Categories(categories: ArrayList<String>) : ArrayList<String>(categories), Serializable
