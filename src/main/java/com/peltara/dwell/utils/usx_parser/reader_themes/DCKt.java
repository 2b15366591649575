/*
 * Declares an empty final class with no fields or methods.
 */
package com.peltara.dwell.utils.usx_parser.reader_themes;

public final class DCKt {}
