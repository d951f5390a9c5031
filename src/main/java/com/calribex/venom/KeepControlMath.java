package com.calribex.venom;

/**
 * Cursor math shared by the server's judgement and the client's bar, so both see the same phase.
 */
public final class KeepControlMath {

    private static final double TICKS_PER_SECOND = 20.0D;

    private KeepControlMath() {}

    /**
     * Cursor position in [0, 1) after the given ticks, at a speed in sweeps per second. For
     * example, speed 0.6 takes ~33 ticks per sweep. A press from before the start reads as 0.
     */
    public static double phase(long elapsedTicks, double speed) {
        double sweeps = Math.max(0L, elapsedTicks) * speed / TICKS_PER_SECOND;
        return sweeps - Math.floor(sweeps);
    }

    /** Both ends of the zone count as inside. */
    public static boolean isInZone(double phase, double zoneStart, double zoneSize) {
        return phase >= zoneStart && phase <= zoneStart + zoneSize;
    }
}
