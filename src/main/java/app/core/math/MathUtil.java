/*
 * Random helpers that share one Random instance.
 */
package app.core.math;

import java.util.Random;

public class MathUtil {

    private static final Random random = new Random();

    public static float randomFloat(final float min, final float max) {
        // max is excluded, because nextFloat is always below 1.
        return min + random.nextFloat() * (max - min);
    }

    public static double randomDouble(final double min, final double max) {
        return min + random.nextDouble() * (max - min);
    }

    /** Both ends included. */
    public static int randomInt(final int min, final int max) {
        // For example, (1, 3) calls nextInt(3) and gives 1 to 3; when max is below min the bound
        // is 0 or less and nextInt throws.
        return min + random.nextInt(max - min + 1);
    }
}
