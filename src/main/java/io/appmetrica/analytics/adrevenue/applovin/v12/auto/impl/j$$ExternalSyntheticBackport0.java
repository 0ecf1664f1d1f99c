/*
 * Declares an empty final class with no fields or methods.
 */
package io.appmetrica.analytics.adrevenue.applovin.v12.auto.impl;

public final class j$$ExternalSyntheticBackport0 {}
