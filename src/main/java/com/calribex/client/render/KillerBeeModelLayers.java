package com.calribex.client.render;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

/**
 * Model layer ids; CalriBexClient registers each layer's definition under its id.
 */
public final class KillerBeeModelLayers {

    private KillerBeeModelLayers() {
    }

    public static final ModelLayerLocation KILLER_BEE = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("calribex", "killer_bee"), "main");
}
