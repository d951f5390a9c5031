package com.calribex.venom;

/**
 * The panic impulses. The ordinal is sent to the client in PanicImpulsePayload and indexes the
 * drought counters, so the order of the constants must stay fixed.
 */
public enum ImpulseType {
    FORWARD_DASH, STEP_BACK, STRAFE, JUMP, SPRINT_BURST, FREEZE, CAMERA_TWITCH, STUMBLE, LOOK_AWAY, FLINCH;

    private static final ImpulseType[] VALUES = values();

    /** The constant with this ordinal; an unknown id gives FREEZE, which shakes nothing. */
    public static ImpulseType byId(int id) {
        return id >= 0 && id < VALUES.length ? VALUES[id] : FREEZE;
    }
}
