package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;

// Stand-in for Minecraft's LootItemCondition; its codec knows forge:loot_table_id only.
public interface LootItemCondition extends Predicate<LootContext> {
    Codec<LootItemCondition> CODEC = json -> {
        var object = json.getAsJsonObject();
        var type = object.get("condition").getAsString();
        if (!type.equals("forge:loot_table_id")) throw new IllegalArgumentException("Unknown loot condition: " + type);
        var table = new ResourceLocation(object.get("loot_table_id").getAsString());
        return context -> table.equals(context.getQueriedLootTableId());
    };
}
