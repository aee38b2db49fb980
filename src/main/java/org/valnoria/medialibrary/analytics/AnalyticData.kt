/*
 * An open base type with no members, which specific analytic payloads such as AssetsData extend.
 */
package org.valnoria.medialibrary.analytics

open class AnalyticData
