/*
 * Returns a new AppColor whose value has been passed through AppColor.colorWithAlpha.
 */
@file:JvmName("AppColorKt")

package com.peltara.dwell.utils.usx_parser.reader_themes

fun AppColor.withAlpha(alpha: Float): AppColor = AppColor(AppColor.colorWithAlpha(value, alpha))

@JvmName("withAlphaOf")
fun withAlpha(color: AppColor, alpha: Float): AppColor = color.withAlpha(alpha)
