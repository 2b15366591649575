/*
 * Builds a JavaScript-style array literal from Java strings by wrapping each element in single
 * quotes, joining them with commas and passing the result to CheckboxKt$0.m along with "[" and
 * ']'.
 */
package com.github.aachartmodel.aainfographics.aatools;

import androidx.compose.material.CheckboxKt$0;

public final class AAJSStringPurerKt {
   public static final String aa_toJSArray(String[] array) {
      String inputString = "";

      for(String s : array) {
         // Each element gets a trailing comma, so {"a","b"} builds "'a','b',"; an empty array
         // leaves inputString as "".
         inputString = inputString + "'" + s + "',";
      }

      return CheckboxKt$0.m("[", ']', inputString);
   }
}
