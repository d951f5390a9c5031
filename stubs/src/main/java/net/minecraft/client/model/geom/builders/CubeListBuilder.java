// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.client.model.geom.builders;

/** The boxes only matter to real drawing, so none are kept. */
public class CubeListBuilder {
    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        return this;
    }
}
