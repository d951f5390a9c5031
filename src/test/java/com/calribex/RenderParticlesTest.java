/*
 * Checks the client side of the killer bee and the mod's particles through the host. The bee
 * renderer is built from the provider registered for the bee type, then its wing flapping and its
 * normal and rage textures are checked. For each particle type, the test checks the sprite, the
 * fade over its lifetime and the removal afterwards. Both tests call player() first, which
 * discards non-player entities and joins the player.
 */
package com.calribex;

import static com.calribex.TestHost.HOST;
import static org.junit.jupiter.api.Assertions.*;

import com.calribex.client.render.*;
import com.calribex.core.*;
import java.util.Map;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.MobSpawnType;
import org.junit.jupiter.api.Test;

class RenderParticlesTest {

    @Test
    void beeRendererBakesFlapsAndLooksAngryInRage() {
        TestHost.player("Dev");
        var bee = ModEntities.KILLER_BEE.get().spawn(TestHost.level(), new BlockPos(5, 0, 0), MobSpawnType.NATURAL);
        // Building through the registered provider with the host's baked layers tests the
        // registration as well as the renderer.
        var renderer = (KillerBeeRenderer) HOST.renderers().renderers.get(ModEntities.KILLER_BEE.get())
                .create(new EntityRendererProvider.Context(HOST.layers().layers));
        KillerBeeModel model = renderer.getModel();
        var body = model.root().getChild("body");
        var left = body.getChild("left_wing");
        model.setupAnim(bee, 0F, 0F, 0F, 0F, 0F);
        float before = left.zRot;
        // Moving the age argument by 1.5 must swing the left wing by more than one radian, and the
        // right wing must be its exact mirror.
        model.setupAnim(bee, 0F, 0F, 1.5F, 0F, 0F); // half a beat later
        assertTrue(Math.abs(left.zRot - before) > 1F);
        assertEquals(-body.getChild("right_wing").zRot, left.zRot);

        assertEquals("textures/entity/killer_bee.png", renderer.getTextureLocation(bee).path());
        bee.enterRage();
        // The angry texture is checked only after one tick has passed since enterRage.
        TestHost.tick(1);
        assertEquals("textures/entity/killer_bee_angry.png", renderer.getTextureLocation(bee).path());
    }

    @Test
    void eachParticleComesFromItsProviderAndExpiresAfterItsLifetime() {
        TestHost.player("Dev");
        var level = HOST.client().level;
        // Each type is paired with its lifetime in ticks; Map.of has no set order, so each pass
        // clears the particle list and reads index 0.
        Map.of(ModParticles.VENOM_STING, 12, ModParticles.VENOM_DRIP, 24, ModParticles.RAGE_AURA, 10).forEach((type, life) -> {
            level.particles.clear();
            level.addParticle(type.get(), 0, 1, 0, 0, 0, 0);
            var particle = (TextureSheetParticle) level.particles.get(0);
            // The sprite here is the particle type's registry id.
            assertEquals(type.getId(), particle.getSprite());
            for (int i = 0; i < life; i++) HOST.client().tick();
            // After exactly its lifetime the particle is still alive but fully transparent, and
            // one more tick removes it.
            assertTrue(particle.isAlive() && particle.getAlpha() == 0F); // faded out at the end
            HOST.client().tick();
            assertTrue(level.particles.isEmpty());
        });
    }
}
