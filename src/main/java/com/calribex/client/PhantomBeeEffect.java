package com.calribex.client;

import com.calribex.core.ModParticles;
import com.calribex.core.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

/**
 * A fake bee flying past: a short line of particles across the player's view, started by a
 * phantom buzz. Purely client-side; the server never hears of it.
 */
public final class PhantomBeeEffect {

    private static final double DISTANCE_AHEAD = 2.5D; // blocks in front of the eyes
    private static final double HALF_WIDTH = 2.0D;     // the line runs 4 blocks side to side
    private static final int STEPS = 12;
    private static final double DRIFT = 0.02D;         // sideways speed of each particle

    private PhantomBeeEffect() {
    }

    public static void spawn(Minecraft mc, LocalPlayer player, RandomSource random) {
        player.playSound(ModSounds.PHANTOM_BUZZ.get(), 0.6f + random.nextFloat() * 0.3f,
                0.9f + random.nextFloat() * 0.3f);
        Vec3 look = player.getLookAngle();
        // Level look direction and its right-hand side, as PanicImpulseSystem works them out.
        Vec3 forward = new Vec3(look.x, 0.0D, look.z).normalize();
        Vec3 right = new Vec3(-forward.z, 0.0D, forward.x);
        // Half the passes go left to right, the other half right to left.
        double side = random.nextBoolean() ? 1.0D : -1.0D;
        double centreX = player.getX() + forward.x * DISTANCE_AHEAD;
        double centreZ = player.getZ() + forward.z * DISTANCE_AHEAD;
        double y = player.getEyeY() + (random.nextDouble() - 0.5D) * 0.5D;
        for (int i = 0; i <= STEPS; i++) {
            double offset = side * HALF_WIDTH * (2.0D * i / STEPS - 1.0D);
            mc.level.addParticle(ModParticles.RAGE_AURA.get(),
                    centreX + right.x * offset, y, centreZ + right.z * offset,
                    right.x * side * DRIFT, 0.0D, right.z * side * DRIFT);
        }
    }
}
