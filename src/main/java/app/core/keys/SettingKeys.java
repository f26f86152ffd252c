/*
 * Plain static fields rather than saved preferences, except background, which is a preference key;
 * the tests set them directly before starting an engine.
 */
package app.core.keys;

/** What the particles are made of and how they move; speeds and alphaDecrement are per frame. */
public class SettingKeys {

    /** Particles kept active at once. */
    public static int particleCount = 20;

    /** The layer emits StarParticles instead of VelocityParticles. */
    public static boolean stars = false;

    /**
     * The number appended to particle_ when Assets loads the particle texture.
     */
    public static int particleToUse = 1;

    public static float scaleMin = 0.5F;
    public static float scaleMax = 1F;

    public static float velocityMin = 2F;
    public static float velocityMax = 6F;

    /**
     * AppTest uses 0 to 3 for entering from beyond one screen edge and moving inward, and 4 for
     * starting on screen with a small speed.
     */
    public static int placement = 0;

    public static int trajectory = 0;

    /**
     * At 0.01 a frame, a fully opaque sprite reaches zero in 100 frames.
     */
    public static float alphaDecrement = 0.01F;

    /** Preference key of the chosen background's drawable name. */
    public static String background = "background";
}
