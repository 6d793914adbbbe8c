package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

// Stand-in for Minecraft's CreativeModeTabs; a tab's key is its id.
public class CreativeModeTabs {
    public static final ResourceLocation f_256968_ = new ResourceLocation("minecraft", "ingredients");
}
