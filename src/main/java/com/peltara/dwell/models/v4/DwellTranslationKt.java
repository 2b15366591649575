/*
 * Declares an empty final class with no fields or methods.
 */
package com.peltara.dwell.models.v4;

public final class DwellTranslationKt {
}
