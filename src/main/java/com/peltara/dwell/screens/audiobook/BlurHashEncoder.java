/*
 * Encodes an Android Bitmap as a BlurHash string, a short text form of a blurred preview. encode
 * reads every pixel and projects the image onto componentsX by componentsY cosine basis functions
 * with multiplyBasisFunction. It then writes a size digit, a quantised maximum AC value, the DC
 * colour and each AC term, all in base 83. The class keeps no state and is reached through
 * INSTANCE.
 */
package com.peltara.dwell.screens.audiobook;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class BlurHashEncoder {
    public static final BlurHashEncoder INSTANCE = new BlurHashEncoder();
    public static final int $stable = 0;

    private BlurHashEncoder() {
    }

    /**
     * Both counts must be in 1..9, or IllegalArgumentException is thrown. The output has 6 + 2 *
     * (componentsX * componentsY - 1) characters, so 4 by 3 gives 28.
     */
    public final String encode(Bitmap bitmap, int componentsX, int componentsY) {
        if (componentsX >= 1 && componentsX <= 9) {
            if (componentsY >= 1 && componentsY <= 9) {
                final int w = bitmap.getWidth();
                final int h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                double[][] factors = new double[componentsX * componentsY][];
                for (int i = 0; i < factors.length; i++) {
                    factors[i] = new double[3];
                }
                for (int j = 0; j < componentsY; j++) {
                    for (int i = 0; i < componentsX; ++i) {
                        final int componentX = i;
                        final int componentY = j;
                        // The (0,0) term keeps weight 1 and every other term is doubled.
                        final double normalisation = (i == 0 && j == 0) ? 1.0d : 2.0d;
                        // Factors are stored by component at index j * componentsX + i. The lambda
                        // can capture only effectively final locals, hence the copies of i and j.
                        factors[j * componentsX + i] = multiplyBasisFunction(pixels, w, h, (x, y) -> normalisation * Math.cos((Math.PI * componentX) * x / w) * Math.cos((Math.PI * componentY) * y / h));
                    }
                }
                final double[] dc = factors[0];
                // The first factor is the average colour, and the remaining factors are the AC
                // detail terms.
                List<double[]> ac = ArraysKt.drop(factors, 1);
                StringBuilder sb = new StringBuilder();
                // One digit packs both counts, so 4 by 3 gives 3 + 2 * 9 = 21.
                sb.append(encodeToBase83((componentsX - 1) + ((componentsY - 1) * 9), 1));
                double maximumValue;
                if (!ac.isEmpty()) {
                    // Largest absolute AC component over all factors
                    double actualMaximumValue = Math.abs(ac.get(0)[0]);
                    for (double[] factor : ac) {
                        for (double component : factor) {
                            actualMaximumValue = Math.max(actualMaximumValue, Math.abs(component));
                        }
                    }
                    // Quantises the maximum into 0..82. For example, 0.3 gives floor(49.8 - 0.5) =
                    // 49, which stands for 50 / 166 ≈ 0.301.
                    int quantisedMaximumValue = RangesKt.coerceIn((int) Math.floor((actualMaximumValue * 166) - 0.5d), 0, 82);
                    // AC terms are divided by this quantised maximum rather than the raw one, so
                    // the scale matches the digit that is written.
                    maximumValue = (quantisedMaximumValue + 1) / 166.0d;
                    sb.append(encodeToBase83(quantisedMaximumValue, 1));
                } else {
                    // With a single component there are no AC terms, so a zero digit is written
                    // and maximumValue is never used.
                    sb.append(encodeToBase83(0, 1));
                    maximumValue = 1.0d;
                }
                sb.append(encodeDC(dc));
                for (double[] factor : ac) {
                    sb.append(encodeAC(factor, maximumValue));
                }
                return sb.toString();
            }
        }
        throw new IllegalArgumentException("BlurHash must have between 1 and 9 components");
    }

    private final double[] multiplyBasisFunction(int[] pixels, int width, int height, Function2<? super Integer, ? super Integer, Double> basisFunction) {
        double r = 0.0d;
        double g = 0.0d;
        double b = 0.0d;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double basis = basisFunction.invoke(Integer.valueOf(x), Integer.valueOf(y)).doubleValue();
                int pixel = pixels[(y * width) + x];
                // Pixels are ARGB ints; alpha is ignored and each channel is converted to linear 0..1.
                r += sRGBToLinear((pixel >> 16) & 255) * basis;
                g += sRGBToLinear((pixel >> 8) & 255) * basis;
                b += basis * sRGBToLinear(pixel & 255);
            }
        }
        // Dividing by the pixel count turns each weighted sum into a mean linear value per
        // channel.
        double scale = 1.0d / (width * height);
        double r2 = r * scale;
        double g2 = g * scale;
        double b2 = b * scale;
        double[] dArr = new double[3];
        dArr[0] = r2;
        dArr[1] = g2;
        dArr[2] = b2;
        return dArr;
    }

    private final String encodeDC(double[] value) {
        int r = linearToSRGB(value[0]);
        int g = linearToSRGB(value[1]);
        int b = linearToSRGB(value[2]);
        // Converts each channel back to an 8-bit sRGB value and packs them as 24-bit RGB. That
        // fits in four base-83 digits, since 83^4 exceeds 2^24.
        return encodeToBase83((r << 16) + (g << 8) + b, 4);
    }

    private final String encodeAC(double[] value, double maxValue) {
        int r = quantize(value[0] / maxValue);
        int g = quantize(value[1] / maxValue);
        int b = quantize(value[2] / maxValue);
        // Packs three levels in 0..18 into a number below 19^3 = 6859, which fits in two digits
        // because 83^2 = 6889. All-zero terms give 9 * 361 + 9 * 19 + 9 = 3429.
        return encodeToBase83(((r + 9) * 19 * 19) + ((g + 9) * 19) + (b + 9), 2);
    }

    /**
     * For example, 0.25 has a square root of 0.5, so 9 * 0.5 + 9.5 = 14.
     */
    private final int quantize(double value) {
        // Takes the signed square root and clamps to -1..1, so -1 maps to 0, 0 to 9 and 1 to 18.
        return (int) ((9 * RangesKt.coerceIn(Math.signum(value) * Math.sqrt(Math.abs(value)), -1.0d, 1.0d)) + 9.5d);
    }

    private double sRGBToLinear(int value) {
        double v = value / 255.0d;
        return v <= 0.04045d ? v / 12.92d : Math.pow((v + 0.055d) / 1.055d, 2.4d);
    }

    private final int linearToSRGB(double value) {
        // This is the inverse sRGB curve, where 0.41666… is 1/2.4. Adding 0.5 before the int cast
        // rounds non-negative values to the nearest integer.
        double sRGB = value <= 0.0031308d ? value * 12.92d : (1.055d * Math.pow(value, 0.4166666666666667d)) - 0.055d;
        return (int) ((255.0d * sRGB) + 0.5d);
    }

    private final String encodeToBase83(int value, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Writes digits most significant first, so 3429 with length 2 becomes 41 (3429 / 83)
            // then 26 (3429 mod 83).
            int digit = (value / ((int) Math.pow(83.0d, (length - i) - 1))) % 83;
            sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~".charAt(digit));
        }
        return sb.toString();
    }
}
