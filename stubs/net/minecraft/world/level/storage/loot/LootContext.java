package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

// Stand-in for Minecraft's LootContext.
public record LootContext(ResourceLocation lootTableId) {
    public ResourceLocation getQueriedLootTableId() { return lootTableId; }
}
