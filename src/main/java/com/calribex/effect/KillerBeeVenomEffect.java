package com.calribex.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Killer Bee Venom: a harmful marker effect. The damage and symptoms come from VenomSystem, not
 * from effect ticks.
 */
public class KillerBeeVenomEffect extends MobEffect {

    private static final int COLOR = 0x7A8F1C;

    public KillerBeeVenomEffect() {
        super(MobEffectCategory.HARMFUL, COLOR);
    }
}
