// Stand-in for NeoForge 21.1: called members only.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;

/**
 * Puts the supplier straight into AttributeSupplier.BY_TYPE with no duplicate check, where
 * NeoForge throws IllegalStateException for a type that already has default attributes.
 */
public class EntityAttributeCreationEvent extends Event {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { AttributeSupplier.BY_TYPE.put(type, supplier); }
}
