package org.valnoria.medialibrary;

/**
 * Exists to trigger data binding class generation.
 */
public class DataBindingTriggerClass { }
