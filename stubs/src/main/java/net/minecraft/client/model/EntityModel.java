// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

/** Drawing a model draws nothing here. */
public abstract class EntityModel<T extends Entity> {
    public abstract void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                                   float netHeadYaw, float headPitch);
}
