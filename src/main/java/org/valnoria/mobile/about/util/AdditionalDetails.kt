/*
 * Copies key-value string pairs into an ArrayList that also implements java.io.Serializable.
 */
package org.valnoria.mobile.about.util

import java.io.Serializable

class AdditionalDetails(details: ArrayList<Pair<String, String>>) : ArrayList<Pair<String, String>>(details), Serializable
