package com.calribex.client.render;

import com.calribex.entity.KillerBeeEntity;
import com.calribex.entity.KillerBeeState;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws the killer bee from its baked model layer; an enraged bee swaps to the angry texture.
 */
public class KillerBeeRenderer extends MobRenderer<KillerBeeEntity, KillerBeeModel> {

    private static final float SHADOW_RADIUS = 0.4f;

    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("calribex", "textures/entity/killer_bee.png");
    private static final ResourceLocation ANGRY_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("calribex", "textures/entity/killer_bee_angry.png");

    public KillerBeeRenderer(EntityRendererProvider.Context context) {
        super(context, new KillerBeeModel(context.bakeLayer(KillerBeeModelLayers.KILLER_BEE)), SHADOW_RADIUS);
    }

    @Override
    public ResourceLocation getTextureLocation(KillerBeeEntity entity) {
        // Only RAGE changes the look; hunting and swarming bees keep the normal texture.
        return entity.getState() == KillerBeeState.RAGE ? ANGRY_TEXTURE : TEXTURE;
    }
}
