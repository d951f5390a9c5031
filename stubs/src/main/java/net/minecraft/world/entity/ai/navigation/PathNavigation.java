// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void setCanFloat(boolean b) {}
}
