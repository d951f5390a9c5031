// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity.ai.goal;

/** Does nothing unless a subclass says so. */
public abstract class Goal {
    public void tick() {}
}
