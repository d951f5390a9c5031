package com.calribex.client.render;

import com.calribex.entity.KillerBeeEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * Killer bee: a striped body with a stinger behind and two flat wings on top that flap.
 * Units are model pixels (1/16 block); y grows downwards from 24 at the feet.
 */
public class KillerBeeModel extends HierarchicalModel<KillerBeeEntity> {

    /** Radians per tick of age; one beat takes about 3 ticks, a blur as in flight. */
    private static final float WING_FLAP_SPEED = 2.1f;
    private static final float WING_FLAP_ANGLE = 0.6f; // radians each way

    private final ModelPart root;
    private final ModelPart leftWing;
    private final ModelPart rightWing;

    public KillerBeeModel(ModelPart root) {
        this.root = root;
        ModelPart body = root.getChild("body");
        this.leftWing = body.getChild("left_wing");
        this.rightWing = body.getChild("right_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        PartDefinition body = root.addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-4.0f, -4.0f, -6.0f, 8.0f, 8.0f, 12.0f),
                PartPose.offset(0.0f, 18.0f, 0.0f));
        body.addOrReplaceChild("stinger",
                CubeListBuilder.create().texOffs(40, 0).addBox(-0.5f, -0.5f, 6.0f, 1.0f, 1.0f, 3.0f),
                PartPose.ZERO);
        // Hinged at the body's top edge, so a zRot lifts the outer end.
        body.addOrReplaceChild("left_wing",
                CubeListBuilder.create().texOffs(0, 20).addBox(0.0f, 0.0f, -3.0f, 10.0f, 0.0f, 7.0f),
                PartPose.offset(2.0f, -4.0f, -2.0f));
        body.addOrReplaceChild("right_wing",
                CubeListBuilder.create().texOffs(0, 28).addBox(-10.0f, 0.0f, -3.0f, 10.0f, 0.0f, 7.0f),
                PartPose.offset(-2.0f, -4.0f, -2.0f));
        return LayerDefinition.create(mesh, 64, 64);
    }

    @Override
    public void setupAnim(KillerBeeEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // Mirror images: both wings rise and fall together.
        float flap = (float) Math.cos(ageInTicks * WING_FLAP_SPEED) * WING_FLAP_ANGLE;
        this.leftWing.zRot = -flap;
        this.rightWing.zRot = flap;
    }

    @Override
    public ModelPart root() {
        return root;
    }
}
