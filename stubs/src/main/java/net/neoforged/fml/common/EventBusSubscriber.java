// Stand-in for NeoForge 21.1: called members only.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

/** Marks a class whose static @SubscribeEvent methods the loader registers, on the listed sides. */
public @interface EventBusSubscriber {
    String modid();

    Dist[] value();
}
