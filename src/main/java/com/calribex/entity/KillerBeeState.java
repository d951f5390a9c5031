package com.calribex.entity;

/**
 * What a killer bee is doing. The ordinal is synced as a byte, and IDLE (0) is the default.
 */
public enum KillerBeeState {
    IDLE, HUNTING, SWARMING, RAGE
}
